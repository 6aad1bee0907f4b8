package lib.ys.ex.fragment.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import java.util.Arrays;

import org.json.JSONException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;
import lib.base.adapter.BaseListAdapter;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.list.ListServer;
import lib.ys.ex.model.PageResult;
import lib.ys.view.swipeRefresh.base.BaseSRLoadMoreLayout;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ListFragmentsTest {

    static ListServer net;

    public static class Paged extends RefreshListFragmentEx<String> {
        String clicked;

        @Override
        public BaseListAdapter<String, ? extends ViewHolder> createListAdapter() {
            return new ListServer.TextAdapter();
        }

        @Override
        public void getDataFromNet() {
            executeRequest(0, net.request(getOffset()));
        }

        @Override
        public PageResult<String> parseNetworkResponse(int id, String json) throws JSONException {
            return ListServer.parse(json);
        }

        @Override
        public void onItemClick(View v, int position) {
            clicked = getItem(position);
        }
    }

    public static class Groups extends ListFragmentEx<String> {
        Object clicked;

        @Override
        public ExpandableBaseAdapter<String, ? extends ViewHolder> createExpandableAdapter() {
            return new ListServer.GroupAdapter();
        }

        @Override
        public void getDataFromNet() {
            executeRequest(0, net.request("g"));
        }

        @Override
        public PageResult<String> parseNetworkResponse(int id, String json) throws JSONException {
            return ListServer.parse(json);
        }

        @Override
        public void onDataLoaded() {
            super.onDataLoaded();
            expandAllGroups();
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            clicked = getChild(groupPosition, childPosition);
            return true;
        }
    }

    @After
    public void tearDown() throws Exception {
        net.server.shutdown();
    }

    private static View show(Fragment f) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        return f.getView();
    }

    @Test
    public void pagedFragmentLoadsPagesByPageNumberAndPullDownStartsAgain() throws Exception {
        net = new ListServer();
        net.sizes.put("1", 20);
        net.sizes.put("2", 4);
        Paged f = new Paged();
        View root = show(f);
        final ListView list = root.findViewById(R.id.sr_list_view);
        ListServer.await(() -> list.getAdapter().getCount() > 20);  // rows + load-more footer
        ((BaseSRLoadMoreLayout) root.findViewById(R.id.sr_list_layout)).onScroll(list, 12, 9, 21);  // last row on screen
        ListServer.await(() -> net.pages.size() == 2 && list.getAdapter().getCount() == 25);
        assertEquals(Arrays.asList("1", "2"), net.pages);

        list.performItemClick(null, 21, 0);
        assertEquals("2-1", f.clicked);

        ((BaseSRLoadMoreLayout) root.findViewById(R.id.sr_list_layout)).onRefresh();
        ListServer.await(() -> list.getAdapter().getCount() == 21);
        assertEquals("1", net.pages.get(2));
    }

    @Test
    public void groupFragmentLoadsExpandsAndRoutesChildClick() throws Exception {
        net = new ListServer();
        net.sizes.put("g", 2);
        Groups f = new Groups();
        final ExpandableListView list = show(f).findViewById(R.id.group_list);
        ListServer.await(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        assertTrue(list.isGroupExpanded(0) && list.isGroupExpanded(1));
        list.performItemClick(null, 4, 0);  // g0, g0/0, g0/1, g1, g1/0
        assertEquals("g-1/0", f.clicked);
    }
}
