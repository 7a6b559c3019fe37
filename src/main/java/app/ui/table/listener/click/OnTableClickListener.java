package app.ui.table.listener.click;

/**
 * 表格点击事件
 * 
 */
public interface OnTableClickListener {
    
    /**
     * 内容点击回调
     *
     * @param column 列
     * @param row 行
     */
    void contentClick(int column, int row);

    /**
     * 内容点击回调
     *
     * @param column 列
     * @param row 行
     * @param child 子节点
     */
    void contentClick(int column, int row, int child);
    
    /**
     * 表头点击回调
     * 
     * @param column 列
     */
    void columnClick(int column);

    /**
     * 表头点击回调
     *
     * @param column 列
     * @param child 子节点
     */
    void columnClick(int column, int child);

    /**
     * 分组点击回调
     * 
     * @param group 组
     */
    void sectionClick(int group);
    
}
