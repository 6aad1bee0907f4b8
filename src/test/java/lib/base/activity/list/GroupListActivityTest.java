package lib.base.activity.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ExpandableListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;
import lib.http.request.RequestBuilder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class GroupListActivityTest {

    static String url;

    public static class Orders extends GroupListActivity {
        @Override
        protected Intent newDetailIntent() {
            return new Intent("detail");
        }

        @Override
        protected Intent newPendingIntent() {
            return new Intent("pending");
        }

        @Override
        public void onRefreshDataAbstract() {
            executeRequest(0, new RequestBuilder(url).get().build());
        }
    }

    @Test
    public void groupTapOpensDetailOrPendingWithTheOrderId() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"error_code\":0,\"data\":{\"list\":["
                + "[{\"view_type\":1,\"title\":\"已完成\",\"status\":2,\"order_id\":\"A1\"},{\"view_type\":2,\"title\":\"城市\",\"value\":\"北京\"}],"
                + "[{\"view_type\":1,\"title\":\"待支付\",\"status\":1,\"order_id\":\"B2\"}]]}}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/v4/user/getMyorder").toString();
        Orders orders = Robolectric.buildActivity(Orders.class).setup().get();
        ExpandableListView list = (ExpandableListView) orders.findViewById(R.id.sr_group_list_view);
        for (int i = 0; i < 300 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        server.shutdown();
        assertEquals(2, list.getExpandableListAdapter().getGroupCount());
        assertEquals(1, list.getExpandableListAdapter().getChildrenCount(0));

        String[] expected = {"detail:A1", "pending:B2"};
        for (int g = 0; g < 2; g++) {
            int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(g));
            list.performItemClick(null, flat, g);
            Intent started = shadowOf(orders).getNextStartedActivity();
            assertEquals(expected[g], started.getAction() + ":" + started.getStringExtra("data"));
        }
    }
}
