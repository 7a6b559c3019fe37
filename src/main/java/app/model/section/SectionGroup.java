package app.model.section;

import java.util.List;

/**
 * 分组实体
 * 
 */
public class SectionGroup {
    
    /**
     * 列表
     */
    public List<SectionItem> items;
    
}
