package app.model.table;

import java.util.List;

/**
 * 表格字段配置实体
 * 
 */
public class TableSection {
    
    /**
     * 标题
     */
    public String title;
    
    /**
     * 头部设置
     */
    public List<Settings> columns;
    
    /**
     * 上边距
     */
    public int marginTop;
    
    /**
     * 下边距
     */
    public int marginBottom;
    
    /**
     * 头部设置
     */
    public static class Settings {
        
        /**
         * 可见
         */
        public boolean visible = true;
        
        /**
         * 高亮
         */
        public boolean highlighted;
        
        /**
         * 文本
         */
        public String text;
        
        /**
         * 加粗
         */
        public boolean bold;
    
        /**
         * 空构造方法
         * 
         */
        public Settings() {
        
        }
        
        /**
         * 构造方法
         * 
         * @param text 文本
         */
        public Settings(String text) {
            // Only text is set here; visible stays true, and highlighted and bold stay false.
            this.text = text;
        }
        
        /**
         * 构造方法
         * 
         * @param highlighted 高亮
         * @param text 文本
         */
        public Settings(boolean highlighted, String text) {
            // Takes (highlighted, text). The constructor below takes (text, bold), so the
            // parameter order decides which flag gets set.
            this.highlighted = highlighted;
            this.text = text;
        }
        
        /**
         * 构造方法
         * 
         * @param text 文本
         * @param bold 加粗
         */
        public Settings(String text, boolean bold) {
            // Highlighted stays false and visible stays true.
            this.bold = bold;
            this.text = text;
        }

    }
    
}
