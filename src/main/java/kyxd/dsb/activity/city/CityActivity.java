/*
 * Shows a grouped, expandable list of cities, lets the user jump to a group from a letter side
 * bar, and returns the chosen CityDetail to the caller as an OK result. The first successful load
 * reorders the server groups so that a location group and a popular group come first, then keeps
 * the list in a static field. Later instances reuse that list in bindListeners, refresh only the
 * location entry, and skip the network load through isLoadRequired. Tapping the search header
 * passes a flat list of ordinary cities to SearchCityActivity, and its OK result goes straight
 * back to this activity's caller.
 */
package kyxd.dsb.activity.city;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import kyxd.dsb.adapter.CityExpandableAdapter;
import kyxd.dsb.api.ApiRequests;
import kyxd.dsb.api.ResponseParser;
import kyxd.dsb.app.pro.R;
import kyxd.dsb.model.CityStore;
import kyxd.dsb.model.IntentKeys;
import kyxd.dsb.model.city.CityDetail;
import kyxd.dsb.model.city.CityDetailStore;

import lib.base.activity.base.BaseDataActivity;
import lib.base.api.model.result.ListResult;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.ListPage;
import lib.ys.resource.ResourceFacade;
import lib.ys.views.SideBar;

import org.json.JSONException;

public class CityActivity extends BaseDataActivity<CityDetailStore>
{
    /**
     * Shared by every instance for the life of the process and null until the first onSuccess.
     * Once set, group 0 is the location group and its item 0 is the location entry, which
     * bindListeners relies on.
     */
    private static List<CityDetailStore> cachedCities;

    private View searchView;
    private SideBar sideBar;

    @Override
    public int getContentHeaderViewId()
    {
        return R.layout.layout_city_header_fitation;
    }

    @Override
    public int getContentViewId()
    {
        return R.layout.activity_city;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initViews()
    {
        createTitle("选择城市");
        applyFont();
    }

    @Override
    public void findViews()
    {
        super.findViews();

        searchView = findView(R.id.city_header_layout_search);
        sideBar = (SideBar) findView(R.id.city_layout_side_bar);
    }

    @Override
    public void bindListeners()
    {
        super.bindListeners();

        addHeaderView(searchView);
        searchView.setOnClickListener(this);

        sideBar.setTextSize(dpToPx(12.0F));
        sideBar.setPaintColor(ResourceFacade.getColor(R.color.text_58));

        sideBar.setOnTouchLetterChangeListener(new SideBar.OnTouchLetterChangeListener()
        {
            @Override
            public void onLetterChanged(String letter)
            {
                // The side bar labels come from the group names in onLoadEnd, so each label finds
                // its group by an exact name match. If two groups share a name, the first one
                // wins.
                for (int i = 0; i < getDataCount(); i++)
                {
                    String titleFlag = getItem(i).getName();

                    if (letter.equals(titleFlag))
                    {
                        scrollToGroup(i);

                        break;
                    }
                }
            }
        });

        // Reuse path: the cached groups are shown without a request. The location entry is
        // rewritten from CityStore first because the current location may have changed since the
        // list was cached. onLoadEnd is called by hand because no load will run to call it.
        if (cachedCities != null)
        {
            // 定位可能已变, 刷新定位项
            CityDetail locateDetail = cachedCities.get(0).getItems().get(0);
            locateDetail.set(CityDetail.CityDetailField.city_name, CityStore.getInstance().get(CityStore.CityKey.city_name));
            locateDetail.set(CityDetail.CityDetailField.city_id, CityStore.getInstance().get(CityStore.CityKey.city_id));
            setData(cachedCities);
            onLoadEnd();

            notifyAdapterChanged();
        }
    }

    @Override
    public boolean isLoadRequired()
    {
        // When a cache exists no load is needed; otherwise the base class decides.
        return cachedCities == null ? super.isLoadRequired() : false;
    }

    @Override
    public void onLoadEnd()
    {
        super.onLoadEnd();

        // Labels follow group order, so after onSuccess the first two are the location and popular
        // group names, followed by the server's groups.
        List<String> titles = new ArrayList<>();

        for (CityDetailStore group : getData())
        {
            titles.add(group.getName());
        }

        sideBar.setData(titles.toArray(new String[titles.size()]));

        // All groups stay expanded, and onGroupClick consumes group clicks so the user cannot
        // collapse them.
        expandAllGroups();
        showContent();
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
    {
        return true;
    }

    @Override
    public ExpandableBaseAdapter<CityDetailStore, ? extends ViewHolder> createAdapter()
    {
        return new CityExpandableAdapter(this);
    }

    @Override
    public void onRefreshDataAbstract()
    {
        executeRequest(0, ApiRequests.getCitys());
    }

    @Override
    public ListPage<CityDetailStore> createPage(int requestType, String response)
            throws JSONException
    {
        return ResponseParser.parseCitys(response);
    }

    @Override
    public void onSuccess(int requestType, Object data)
    {
        // Reshapes the server list before the base class sees it. For example, server groups [A,
        // B, Popular] become [Locate, Popular, A, B]. An empty list makes get(size - 1) throw.
        List<CityDetailStore> list = ((ListResult<CityDetailStore>) data).getData();

        // 搬移热门至顶
        CityDetailStore popListStore = list.get(list.size() - 1);
        list.remove(popListStore);

        List<CityDetail> groupItems = popListStore.getItems();

        // The popular cities are folded into one child of type 1 that holds them in its list
        // field, so the group has one child instead of one per city.
        CityDetail hotDetail = (CityDetail) new CityDetail()
                .set(CityDetail.CityDetailField.list, groupItems)
                .set(CityDetail.CityDetailField.type, 1);

        List<CityDetail> hotList = new ArrayList<>();
        hotList.add(hotDetail);

        popListStore.setItems(hotList);
        list.add(0, popListStore);

        // 定位
        CityDetailStore locateStore = new CityDetailStore();
        locateStore.setName("定位");

        List<CityDetail> locateList = new ArrayList<>();

        // Type 0 marks the location row. Its name and id come from CityStore, the same source
        // bindListeners uses when it refreshes the cache.
        CityDetail locateDetail = new CityDetail();
        locateDetail.set(CityDetail.CityDetailField.type, 0);
        locateDetail.set(CityDetail.CityDetailField.city_name, CityStore.getInstance()
                .get(CityStore.CityKey.city_name));
        locateDetail.set(CityDetail.CityDetailField.city_id, CityStore.getInstance()
                .get(CityStore.CityKey.city_id));

        locateList.add(locateDetail);

        locateStore.setItems(locateList);
        list.add(0, locateStore);

        super.onSuccess(requestType, data);
        // The cache is set after super.onSuccess and holds the reordered groups, with the location
        // group first.
        cachedCities = list;
    }

    @Override
    public int getPageSize()
    {
        return 2000;
    }

    @Override
    public boolean onChildClick(
            ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // Any child in any group is returned as the selection.
        CityDetail city = (CityDetail) getChild(groupPosition, childPosition);
        selectCity(city);

        return true;
    }

    public void selectCity(CityDetail city)
    {
        // The caller reads the chosen city from IntentKeys.cityDetailKey.
        setResult(Activity.RESULT_OK, new Intent().putExtra(IntentKeys.cityDetailKey, city));
        finish();
    }

    @Override
    public void onClick(View v)
    {
        // Does nothing until a list has loaded, since the search source is built from the cache.
        if (cachedCities != null)
        {
            ArrayList<CityDetail> cities = new ArrayList<>();

            for (CityDetailStore store : cachedCities)
            {
                // The location and popular groups are left out by name, so every city in the
                // search list comes from an ordinary group. An ArrayList is passed because it is
                // Serializable.
                if (!store.getName().equals("热门") && !store.getName().equals("定位"))
                {
                    for (CityDetail city : store.getItems())
                    {
                        cities.add(city);
                    }
                }
            }

            // Uses request code 0, which onActivityResult does not check.
            startActivityForResult(new Intent(this, SearchCityActivity.class)
                    .putExtra(IntentKeys.cityDetailKey, cities), 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A search pick is forwarded unchanged as this activity's own result, so the caller gets
        // the same extra whichever way the city was chosen. A cancel leaves this screen open.
        if (resultCode == Activity.RESULT_OK)
        {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void applyEnterAnimation()
    {
        // Slides in from the bottom while the previous screen holds still; the exit animation
        // reverses this.
        setTransitionAnim(R.anim.push_bottom_in, R.anim.hold);
    }

    @Override
    protected void applyExitAnimation()
    {
        setTransitionAnim(R.anim.hold, R.anim.push_bottom_out);
    }
}
