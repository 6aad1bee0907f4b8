package lib.base.activity.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
public class BaseListActivityTest {

    static String url;

    public static class Progress extends BaseListActivity {
        @Override
        public void onRefreshDataAbstract() {
            executeRequest(0, new RequestBuilder(url).get().addQuery("order_id", getDataValue()).build());
        }
    }

    @Test
    public void timelineShowsTheOrderSteps() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"error_code\":0,\"data\":{\"order_desc\":\"社保代缴\",\"list\":["
                + "{\"title\":\"已受理\",\"create_time\":\"03-01\"},{\"title\":\"办理中\",\"create_time\":\"03-02\"},"
                + "{\"title\":\"已完成\",\"create_time\":\"03-03\"}]}}"));
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        url = server.url("/v4/order/getOrderProgress").toString();
        Progress progress = Robolectric.buildActivity(Progress.class, new Intent().putExtra("data", "A1")).setup().get();
        for (int i = 0; i < 300 && progress.getListAdapter().getCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertEquals("A1", server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS).getRequestUrl().queryParameter("order_id"));
        server.shutdown();
        assertEquals(3, progress.getListAdapter().getCount());

        ListView list = progress.findViewById(R.id.sr_list_view);
        int[][] lines = {{View.INVISIBLE, View.VISIBLE}, {View.VISIBLE, View.VISIBLE}, {View.VISIBLE, View.INVISIBLE}};
        for (int i = 0; i < 3; i++) {
            View row = progress.getListAdapter().getView(i, null, list);
            assertEquals(lines[i][0], row.findViewById(R.id.op_line_top).getVisibility());
            assertEquals(lines[i][1], row.findViewById(R.id.op_line_bottom).getVisibility());
        }
        View last = progress.getListAdapter().getView(2, null, list);
        assertEquals("已完成", ((TextView) last.findViewById(R.id.op_tv_title)).getText().toString());
        assertEquals("03-03", ((TextView) last.findViewById(R.id.op_tv_time)).getText().toString());
    }
}
