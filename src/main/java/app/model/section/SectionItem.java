package app.model.section;

/**
 * 分组按钮实体
 * 
 */
public class SectionItem {

    /**
     * 标题
     */
    public String text;

}
