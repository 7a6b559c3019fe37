/*
 * Callback receiving the 0-based index of the confirmed list entry.
 */
package app.filter;

/**
 * 列表选择结果回调。
 */
public interface ItemSelectListener {

    void onItemSelected(int selectedIndex);

}
