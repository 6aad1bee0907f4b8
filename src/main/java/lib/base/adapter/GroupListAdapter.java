package lib.base.adapter;

import lib.base.R;
import lib.base.holder.OrderItemHolder;
import lib.base.model.work.TreeNode;
import lib.base.model.work.TreeNode.TreeField;

/**
 * 分组工单列表: 组为工单头, 子项为工单的字段
 */
public class GroupListAdapter extends ExpandableAdapter<TreeNode, OrderItemHolder> {

    @Override
    public int getGroupLayout() {
        return R.layout.item_order_group;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_order_child;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getChildren().size();
    }

    @Override
    public TreeNode getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getChildren().get(childPosition);
    }

    @Override
    public void bindGroupView(int groupPos, boolean isExpanded, OrderItemHolder holder) {
        TreeNode group = getGroup(groupPos);
        holder.getGroupStatus().setText(group.getString(TreeField.title));
        holder.getGroupOption().setText(group.getString(TreeField.value));
    }

    @Override
    public void bindChildView(int groupPos, int childPos, boolean isExpanded, OrderItemHolder holder) {
        TreeNode child = getChild(groupPos, childPos);
        holder.getChildName().setText(child.getString(TreeField.title));
        holder.getChildText().setText(child.getString(TreeField.value));
    }
}
