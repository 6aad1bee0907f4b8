package lib.ys.ex.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;
import lib.base.adapter.ExpandableBaseAdapter;
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.ListPage;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwipeRefreshGroupListActivityTest {

    static ListServer net;

    public static class Groups extends SwipeRefreshGroupListActivity<String> {
        Object clicked;

        @Override
        public ExpandableBaseAdapter<String, ? extends ViewHolder> createAdapter() {
            return new ListServer.GroupAdapter();
        }

        @Override
        public void onRefreshDataAbstract() {
            executeRequest(0, net.request(getCurrentPage()));
        }

        @Override
        public ListPage<String> createPage(int pageId, String json) throws JSONException {
            return ListServer.parse(json);
        }

        @Override
        public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
            clicked = getChild(groupPosition, childPosition);
            return true;
        }
    }

    @Test
    public void groupsLoadExpandAndChildClickReachesOnChildClick() throws Exception {
        net = new ListServer();
        net.sizes.put("0", 3);
        final Groups a = Robolectric.buildActivity(Groups.class).setup().get();
        ListServer.await(() -> a.getDataCount() == 3);
        assertEquals("0-1", a.getItem(1));

        ExpandableListView list = a.findView(R.id.sr_group_list_view);
        list.performItemClick(null, 1, 0);  // tap group 1
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isExpanded(1));
        list.performItemClick(null, 3, 0);  // flat rows: g0, g1, g1/0, g1/1
        assertEquals("0-1/1", a.clicked);
        net.server.shutdown();
    }
}
