/*
 * Listener notified with an int identifying the new tab.
 */
package app.tab.view;

public interface TabChangeListener {

    public void onTabChange(int title);
}
