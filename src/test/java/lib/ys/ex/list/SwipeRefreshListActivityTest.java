package lib.ys.ex.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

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
import lib.base.adapter.ViewHolder;
import lib.ys.ex.model.ListPage;
import lib.ys.view.swipeRefresh.base.BaseSRLoadMoreLayout;
import lib.ys.widget.list.interfaces.ListScrollListener;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwipeRefreshListActivityTest {

    static ListServer net;

    public static class Paged extends SwipeRefreshListActivity<String> {
        @Override
        public BaseListAdapter<String, ? extends ViewHolder> createListAdapter() {
            return new ListServer.TextAdapter();
        }

        @Override
        public void onRefreshDataAbstract() {
            executeRequest(0, net.request(getCurrentPage()));
        }

        @Override
        public ListPage<String> createPage(int pageId, String json) throws JSONException {
            return ListServer.parse(json);
        }
    }

    @After
    public void tearDown() throws Exception {
        net.server.shutdown();
    }

    private Paged open() throws Exception {
        final Paged a = Robolectric.buildActivity(Paged.class).setup().get();
        ListServer.await(() -> net.pages.size() > 0 && a.getPageStatus() != 1);
        return a;
    }

    /** The list reports that its last row is on screen. */
    private void scrollToEnd(final Paged a) throws Exception {
        final int before = net.pages.size();
        ListView list = a.findViewById(R.id.sr_list_view);
        BaseSRLoadMoreLayout sr = a.findViewById(R.id.sr_list_layout);
        sr.onScroll(list, list.getCount() - 5, 5, list.getCount());
        ListServer.await(() -> net.pages.size() > before && !a.isLoading());
    }

    @Test
    public void pagesAppendUntilShortPageAndPullDownReloadsFirstPage() throws Exception {
        net = new ListServer();
        net.sizes.put("0", 20);
        net.sizes.put("1", 5);
        Paged a = open();
        assertEquals(20, a.getItemCount());
        assertEquals("0-19", a.getItemAt(19));
        final int[] first = {-1};  // a caller follows the list's scrolling
        ((BaseSRLoadMoreLayout) a.findViewById(R.id.sr_list_layout)).setOnScrollListener(new ListScrollListener() {
            public void onScrollStateChanged(AbsListView v, int state) {
            }

            public void onScroll(AbsListView v, int firstVisible, int visible, int total) {
                first[0] = firstVisible;
            }
        });

        scrollToEnd(a);
        assertEquals(25, a.getItemCount());
        assertEquals("1-4", a.getItemAt(24));

        ListView list = a.findViewById(R.id.sr_list_view);  // short page: the end asks for nothing more
        ((BaseSRLoadMoreLayout) a.findViewById(R.id.sr_list_layout)).onScroll(list, 20, 6, 26);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(20, first[0]);
        assertEquals(Arrays.asList("0", "1"), net.pages);

        BaseSRLoadMoreLayout sr = a.findViewById(R.id.sr_list_layout);
        sr.onRefresh();  // pull down
        ListServer.await(() -> net.pages.size() == 3 && a.getItemCount() == 20);
        assertEquals("0", net.pages.get(2));
        assertEquals(20, a.getItemCount());
    }

    @Test
    public void firstLoadErrorShowsErrorViewAndRetryLoads() throws Exception {
        net = new ListServer();
        Paged a = open();
        assertEquals(2, a.getPageStatus());

        net.sizes.put("0", 3);
        a.onRetryClick();
        ListServer.await(() -> a.getItemCount() == 3);
        assertEquals(0, a.getPageStatus());
        assertEquals(3, a.getItemCount());
    }

    @Test
    public void loadMoreErrorShowsRetryFooterAndRetryLoadsThatPage() throws Exception {
        net = new ListServer();
        net.sizes.put("0", 20);
        Paged a = open();
        scrollToEnd(a);
        assertEquals(20, a.getItemCount());
        ListView list = a.findViewById(R.id.sr_list_view);
        TextView footer = (TextView) ((android.view.ViewGroup) list.getAdapter().getView(20, null, list)).getChildAt(0);
        assertEquals(View.VISIBLE, footer.getVisibility());

        net.sizes.put("1", 2);
        footer.performClick();
        ListServer.await(() -> a.getItemCount() == 22);
        assertEquals(Arrays.asList("0", "1", "1"), net.pages);
        assertEquals(View.GONE, footer.getVisibility());
    }
}
