/*
 * Paged article list. getDataFromNet asks for the current offset and limit, and the JSON is parsed
 * into a PageResult of ArticleInfo. InfoAdapter renders the rows, and tapping a row opens the web
 * view at that article's url field.
 */
package kyxd.dsb.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import kyxd.dsb.adapter.AskExpandableAdapter;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.user.UserProfile;
import kyxd.dsb.model.user.UserProfileStore;

import lib.base.activity.SimpleWebViewActivity;
import lib.base.ui.base.BaseGenericFragment;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.PageResult;
import lib.ys.util.SystemUtils;

import org.json.JSONException;

/**
 * Expandable customer-service list. It fetches the customer list, parses it into groups of
 * UserProfileStore, renders them with AskExpandableAdapter and expands every group once data
 * loads. A child of type 1 opens the web view, and any other child dials its mobile number. Group
 * clicks are consumed, so groups are never toggled by tapping.
 */
public class ServiceFragment extends BaseGenericFragment<UserProfileStore> {
    @Override
    public void initData() {

    }

    @Override
    public void initNavBar() {
        titleView("");
    }

    @Override
    public ExpandableBaseAdapter<UserProfileStore, ? extends ViewHolder> createExpandableAdapter() {
        return new AskExpandableAdapter();
    }

    @Override
    public void getDataFromNet() {
        executeRequest(0, ApiRequests.getCustomerList());
    }

    @Override
    public PageResult<UserProfileStore> parseNetworkResponse(int reqType, String json) throws JSONException {
        return ResponseParser.parseServiceGroups(json);
    }

    @Override
    public void onDataLoaded() {
        super.onDataLoaded();
        // Expanding after the base load handling makes every child visible without a tap, since
        // group taps are consumed below.
        expandAllGroups();
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        UserProfile userProfile = (UserProfile) getChild(groupPosition, childPosition);
        // The type field picks the action: 1 opens a web view, any other value dials the profile's
        // mobile.
        if (userProfile.getInt(UserProfile.UserProfileField.type) == 1) {
            startActivity(new Intent(getContext(), SimpleWebViewActivity.class).putExtra(IntentKeys.urlKey, ""));
        } else {
            SystemUtils.dialPhone(getContext(), userProfile.getString(UserProfile.UserProfileField.mobile));
        }
        // Returning true marks the child click as handled.
        return true;
    }

    // Group clicks are consumed here
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
