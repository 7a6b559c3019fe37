/*
 * Generic single-method callback that delivers one result of type T.
 */
package app.gallery.callback;

public interface Callback<T> {

    void onResult (T t);

}
