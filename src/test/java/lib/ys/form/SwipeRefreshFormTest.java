package lib.ys.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import lib.base.TestApp;
import lib.base.adapter.ViewHolder;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import lib.ys.ex.decor.DecorViewEx;
import lib.ys.ex.parse.ListResultEx;
import lib.ys.form.BaseFormTest.TextItem;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwipeRefreshFormTest {

    public static class Form extends SwipeRefreshForm<TextItem, ViewHolder> {
        String url;

        @Override
        public void onRefresh() {
            executeRequest(0, new RequestBuilder(url).get().build());
        }

        @Override
        public ListResultEx<TextItem> loadPage(int id, String data) throws Exception {
            JSONObject json = new JSONObject(data);
            ListResultEx<TextItem> page = new ListResultEx<TextItem>() {
                @Override
                public int getSuccessCode() {
                    return 0;
                }
            };
            page.setCode(json.getInt("code"));
            List<TextItem> items = new ArrayList<>();
            JSONArray names = json.getJSONArray("items");
            for (int i = 0; i < names.length(); i++) {
                items.add((TextItem) new TextItem().put(FormItem.FormItemKey.name, names.get(i)).put(FormItem.FormItemKey.visible, true));
            }
            page.setList(items);
            return page;
        }
    }

    private int await(Form form, int state) throws Exception {
        DecorViewEx decor = (DecorViewEx) form.getLayoutView();
        for (int i = 0; i < 300 && (form.isRequesting() || decor.getViewState() != state); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return decor.getViewState();
    }

    @Test
    public void errorShowsRetryThenItemsFromServerFillTheForm() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Request.initClient(null);
        server.enqueue(new MockResponse().setResponseCode(500));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"items\":[\"a\",\"b\"]}"));
        Form form = new Form();
        form.url = server.url("/form").toString();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();

        assertEquals(2, await(form, 2));
        form.onRetryClick();
        assertEquals(0, await(form, 0));
        assertEquals(2, form.getItemCount());
        assertEquals("b:", ((TextView) form.getItem(1).getHolder().getConvertView()).getText().toString());
        server.shutdown();
    }
}
