/*
 * Loads an expandable menu of social insurance and fund queries for a city and opens each tapped
 * item through SchemeRouter by its URL. The city id starts from App's city cache. It is replaced
 * when a routed city picker returns a choice, after which the data is reloaded for the new city.
 */
package kyxd.dsb.activity.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import kyxd.dsb.App;
import kyxd.dsb.adapter.QueryExpandableAdapter;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.SchemeRouter;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.menu.MenuItem;
import kyxd.dsb.model.menu.MenuList;

import lib.base.activity.base.BaseDataActivity;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.ListPage;

import org.json.JSONException;

public class QueryActivity extends BaseDataActivity<MenuList>
{
    /**
     * Set in initData and onActivityResult; every refresh request reads it.
     */
    private String cityId;

    @Override
    public void initData()
    {
        cityId = App.getCityCache().get(CityDetail.CityDetailField.city_id);
    }

    @Override
    public void initViews()
    {
        createTitle("随时查");
        applyFont();
    }

    @Override
    public ExpandableBaseAdapter<MenuList, ? extends ViewHolder> createAdapter()
    {
        return new QueryExpandableAdapter();
    }

    @Override
    public void onRefreshDataAbstract()
    {
        executeRequest(0, ApiRequests.queryShebaoFund(cityId));
    }

    @Override
    public ListPage<MenuList> createPage(int requestType, String response)
            throws JSONException
    {
        return ResponseParser.parseMenus(response);
    }

    @Override
    public void onLoadEnd()
    {
        super.onLoadEnd();

        // Groups stay expanded, and onGroupClick consumes clicks so they cannot collapse.
        expandAllGroups();
        showContent();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return true;
    }

    @Override
    public boolean onChildClick(
            ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        MenuItem menuItem = (MenuItem) getChild(groupPosition, childPosition);
        // The item's URL decides where the tap goes; a city-type route can return here through
        // onActivityResult.
        SchemeRouter.route(this, menuItem.get(MenuItem.MenuField.url));

        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results whose request code equals the city scheme's code are handled, so results
        // from other routed screens are ignored.
        if (resultCode == Activity.RESULT_OK
                && requestCode == SchemeRouter.SchemeType.city.getCode())
        {
            CityDetail city = (CityDetail) data.getSerializableExtra(IntentKeys.cityDetailKey);

            // A missing extra keeps the current city and skips the reload.
            if (city != null)
            {
                cityId = city.get(CityDetail.CityDetailField.city_id);
                // The request is built from cityId, so the reload fetches the menu for the chosen
                // city.
                reloadData();
            }
        }
    }
}
