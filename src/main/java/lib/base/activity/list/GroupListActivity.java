/*
 * Shows TreeNode groups in an expandable list, parsed from each response by
 * ResponseParser.parseGroupedItems. Pull refresh is turned off, and the data is reloaded on every
 * resume instead. Tapping a group opens one of two subclass-supplied screens, chosen by the
 * group's status, and passes the group's order_id under ParamKeys.dataKey.
 */
package lib.base.activity.list;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import lib.base.R;
import lib.base.adapter.GroupListAdapter;
import lib.base.activity.base.BaseDataActivity;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.base.api.ResponseParser;
import lib.base.model.ParamKeys;
import lib.base.model.work.TreeNode;
import lib.ys.ex.model.ListPage;

import org.json.JSONException;

public abstract class GroupListActivity extends BaseDataActivity<TreeNode> {

    @Override
    public void initData() {

    }

    @Override
    public void loadData() {
        createTitle("");
        super.loadData();
    }

    @Override
    public ExpandableBaseAdapter<TreeNode, ? extends ViewHolder> createAdapter() {
        return new GroupListAdapter();
    }

    @Override
    public ListPage<TreeNode> createPage(int resultCode, String response) throws JSONException {
        return ResponseParser.parseGroupedItems(response);
    }

    @Override
    public int getContentViewId() {
        return R.layout.sr_group_list_layout_no_divider;
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Placed after super.bindListeners so this setting is the last one applied; fresh data
        // comes from the reload in onResumeData instead.
        setRefreshEnabled(false);
    }

    @Override
    public void onResumeData() {
        super.onResumeData();
        reloadData();
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        int status = getItem(groupPosition).getInt(TreeNode.TreeField.status);
        String value = getItem(groupPosition).getString(TreeNode.TreeField.order_id);
        // Status 2 selects the detail screen; any other value, for example 0 or 1, selects the
        // pending screen.
        if (status == 2) {
            startActivity(newDetailIntent().putExtra(ParamKeys.dataKey, value));
        } else {
            startActivity(newPendingIntent().putExtra(ParamKeys.dataKey, value));
        }
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group.
        return true;
    }

    protected abstract Intent newDetailIntent();

    protected abstract Intent newPendingIntent();
}
