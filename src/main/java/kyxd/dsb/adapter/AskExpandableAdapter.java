package kyxd.dsb.adapter;

import android.widget.TextView;

import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.user.UserProfile;
import kyxd.dsb.model.user.UserProfile.UserProfileField;
import kyxd.dsb.model.user.UserProfileStore;

import lib.base.adapter.ExpandableAdapter;
import lib.base.adapter.ViewHolder;

/**
 * 客服列表: 组名 + 客服(名字, 宣言)
 */
public class AskExpandableAdapter extends ExpandableAdapter<UserProfileStore, ViewHolder> {

    @Override
    public int getGroupLayout() {
        return R.layout.item_ask;
    }

    @Override
    public int getChildLayout() {
        return R.layout.item_ask;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return getGroup(groupPosition).getItemCount();
    }

    @Override
    public UserProfile getChild(int groupPosition, int childPosition) {
        return getGroup(groupPosition).getItems().get(childPosition);
    }

    @Override
    public void bindGroupView(int groupPos, boolean isExpanded, ViewHolder holder) {
        ((TextView) holder.findView(R.id.item_ask_tv_name)).setText(getGroup(groupPos).getName());
        ((TextView) holder.findView(R.id.item_ask_tv_text)).setText("");
    }

    @Override
    public void bindChildView(int groupPos, int childPos, boolean isExpanded, ViewHolder holder) {
        UserProfile item = getChild(groupPos, childPos);
        ((TextView) holder.findView(R.id.item_ask_tv_name)).setText(item.getString(UserProfileField.name));
        ((TextView) holder.findView(R.id.item_ask_tv_text)).setText(item.getString(UserProfileField.slogan));
    }
}
