/*
 * Tree node whose fields are keyed by TreeField through EnumEntity, and which holds a child list
 * that is never null.
 */
package lib.base.model.work;

import java.util.ArrayList;
import java.util.List;

import lib.ys.model.EnumEntity;

/**
 * 树形节点
 */
public class TreeNode extends EnumEntity<TreeNode.TreeField> {

    // 字段
    public enum TreeField {
        view_type, title, value, show_type, status, order_id
    }

    private List<TreeNode> children = new ArrayList<>();

    /**
     * Returns the live list, so callers can change the children directly.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    // 添加子节点
    public void addChild(TreeNode child) {
        // Accepts null and duplicate children, as ArrayList does.
        children.add(child);
    }

}
