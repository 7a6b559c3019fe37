/*
 * Mutable pixel width and height pair assigned to table headers, cells and children.
 */
package app.model.table;

/**
 * 测量实体
 * 
 */
public class Size {

    /**
     * 宽
     */
    public int width;

    /**
     * 高
     */
    public int height;

    /**
     * 构造方法
     * 
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
