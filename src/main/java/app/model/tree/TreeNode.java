package app.model.tree;

import java.util.List;

/**
 * 树结构节点实体类
 * 
 */
public class TreeNode {
    
    /**
     * 节点标题
     */
    public String title;
    
    /**
     * 是否展开
     */
    public boolean expanded;
    
    /**
     * 子节点列表
     */
    public List<TreeNode> children;
    
}
