/*
 * Holds one untyped value in a single lazily created shared instance; getInstance is synchronized,
 * so concurrent first calls still create only one holder.
 */
package app.observatory.config;

public class ObjectHolder {

    public static ObjectHolder instance;
    public Object value;

    public static synchronized ObjectHolder getInstance() {
        if (instance == null) {
            instance = new ObjectHolder();
        }
        return instance;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
