package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.menu.MenuItem;
import kyxd.dsb.model.menu.MenuList;

import lib.base.adapter.ExpandableAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 随时查菜单: 组名 + 菜单项
 */
public class QueryExpandableAdapter extends ExpandableAdapter<MenuList, ViewHolder> {

    @Override
    public int getGroupLayout() {
        return R.layout.item_query;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_query;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getItemCount();
    }

    @Override
    public MenuItem getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getItems().get(childPosition);
    }

    @Override
    public void bindGroupView(int groupPos, boolean isExpanded, ViewHolder holder) {
        ((TextView) holder.getConvertView()).setText(getGroup(groupPos).getName());
    }

    @Override
    public void bindChildView(int groupPos, int childPos, boolean isExpanded, ViewHolder holder) {
        ((TextView) holder.getConvertView()).setText(getChild(groupPos, childPos).getString(MenuItem.MenuField.title));
    }
}
