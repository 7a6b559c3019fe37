package app.ui.table.listener;

/**
 * 范围选择事件
 * 
 */
public interface OnRangeSelectListener {

    /**
     * 范围选择回调
     * 
     * @param start 开始
     * @param end 结束
     */
    void onRangeSelected(int start, int end);

}
