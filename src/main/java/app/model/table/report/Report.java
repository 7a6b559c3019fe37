package app.model.table.report;

import app.model.table.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * 报表实体类
 * 
 */
public class Report {
    
    /**
     * 表的宽度
     */
    public int width;
    
    /**
     * 表的高度
     */
    public int height;
    
    /**
     * 表头
     */
    public Column header;
    
    /**
     * 行
     */
    public List<Row> rows = new ArrayList<>();
    
    /**
     * 单元格内容
     */
    public static class Row {
    
        /**
         * 是否被选中
         */
        public boolean selected;
        
        /**
         * 是否可用
         */
        public boolean enabled;
        
        /**
         * 是否带图标
         */
        public boolean hasIcon;
        
        /**
         * 是否可见
         */
        public boolean visible = true;
        
        /**
         * 文本
         */
        public String text;
        
        /**
         * 提示
         */
        public String hint;
        
        /**
         * 测量
         */
        public Size size;
        
        /**
         * 分组
         */
        public boolean divider;
        
        /**
         * 缩进
         */
        public boolean indented;
        
        /**
         * 选中
         */
        public boolean checked;
    
        /**
         * 构造方法
         * 
         */
        public Row() {
        
        }
        
        /**
         * 构造方法
         * 
         * @param text 文本
         */
        public Row(String text) {
            // Every other flag keeps its default: visible true, the rest false. Size and children
            // stay null until TableMeasurer.applyLayout fills size.
            this.text = text;
        }
        
        /**
         * 构造方法
         * 
         * @param text 文本
         * @param indent 缩进
         */
        public Row(String text, boolean indent) {
            // Only text and the indent flag are set. In the first report, indented widens the
            // measured column by 12 dp.
            this.text = text;
            this.indented = indent;
        }
        
        /**
         * 构造方法
         * 
         * @param selected 选中
         * @param enabled 加载
         * @param checked 选择
         * @param visible 可见
         * @param divider 分割
         * @param text 文本
         */
        public Row(boolean selected, boolean enabled, boolean checked, boolean visible, boolean divider, String text) {
            // Visible is overwritten here, so passing false hides the row despite the field
            // default of true. HasIcon, hint, size and children are left unset.
            this.selected = selected;
            this.enabled = enabled;
            this.checked = checked;
            this.visible = visible;
            this.divider = divider;
            this.text = text;
        }
        
        /**
         * 构造方法
         * 
         * @param selected 选中
         * @param enabled 加载
         * @param indented 缩进
         * @param visible 展开
         * @param text 文本
         */
        public Row(boolean selected, boolean enabled, boolean indented, boolean visible, String text) {
            // Sets indented rather than checked and divider. The boolean parameters share one
            // type, so swapped arguments compile silently.
            this.selected = selected;
            this.enabled = enabled;
            this.indented = indented;
            this.visible = visible;
            this.text = text;
        }

        /**
         * 子节点
         */
        public List<Row> children;

    }
    
    /**
     * 表头列
     */
    public static class Column {
        
        /**
         * 是否带图标
         */
        public boolean hasIcon;
        
        /**
         * 文本
         */
        public String label;
        
        /**
         * 二级表头
         */
        public List<Column> subColumns;
        
        /**
         * 测量
         */
        public Size size;
        
        /**
         * 构造方法
         * 
         */
        public Column() {
        
        }
        
        /**
         * 构造方法
         * 
         * @param label 标签
         */
        public Column(String label) {
            // SubColumns and size stay null. For the first report's header and for every
            // sub-column, TableMeasurer fills size later.
            this.label = label;
        }
        
    }
    
}
