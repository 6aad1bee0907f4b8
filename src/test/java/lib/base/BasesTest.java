package lib.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lib.base.activity.base.BaseJsonActivity;
import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;
import lib.base.form.ValidatedForm;
import lib.base.ui.base.BaseEmptyFragment;
import lib.base.ui.base.BasePlainFragment;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import lib.ys.ex.decor.DecorViewEx;
import lib.ys.ex.parse.ListResultEx;
import lib.ys.form.FormItem.FormItemKey;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BasesTest {

    public static class Item extends ValidatedForm {
        @Override
        public int getViewType() {
            return 0;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.c_form_item_text_intent;
        }
    }

    public static class Json extends BaseJsonActivity {
        static String url;

        String json() {
            return getItems().size() + toJson();
        }

        @Override
        public void onRefresh() {
            executeRequest(0, new RequestBuilder(url).get().build());
        }

        @Override
        public ListResultEx<ValidatedForm> loadPage(int id, String data) throws Exception {
            ListResultEx<ValidatedForm> page = new ListResultEx<ValidatedForm>() {
                @Override
                public int getSuccessCode() {
                    return 0;
                }
            };
            List<ValidatedForm> items = new ArrayList<>();
            JSONArray names = new JSONArray(data);
            for (int i = 0; i < names.length(); i++) {
                items.add((ValidatedForm) new Item().put(FormItemKey.name, names.get(i))
                    .put(FormItemKey.key, names.get(i)).put(FormItemKey.val, "v" + i).put(FormItemKey.visible, true));
            }
            page.setCode(0);
            page.setList(items);
            return page;
        }
    }

    public static class Plain extends BasePlainFragment {
        Object got;

        @Override
        public int getContentViewId() {
            return R.layout.test_item;
        }

        @Override
        public void onEvent(int code, Object data) {
            got = data;
        }
    }

    public static class Empty extends BaseEmptyFragment {
    }

    public static class Rows extends SingleTypeAdapter<String, ViewHolder> {
        final List<Integer> edits = new ArrayList<>();
        boolean fresh;

        @Override
        public int getLayoutRes() {
            return R.layout.test_item;
        }

        @Override
        protected void fillItem(int index, ViewHolder holder) {
            bindTextWatcher(index, (TextView) holder.getConvertView(), (p, s) -> edits.add(p));
        }

        @Override
        protected boolean shouldReuseView() {
            return !fresh;
        }
    }

    @Test
    public void listAdapterRowsForgetWhatTheyNoLongerShow() {
        Rows a = new Rows();
        a.setItems(new ArrayList<>(Arrays.asList("a", "b")));
        View row = a.getView(0, null, null);
        a.clearBindings();
        ((TextView) a.getView(1, row, null)).setText("x");
        assertEquals(Arrays.asList(1), a.edits);
        // without reuse every row is inflated anew: the dropped ones no longer stand for their positions
        a.fresh = true;
        View shown = a.getView(0, a.getView(1, row, null), null);
        assertNull(a.getHolder(1));
        assertSame(shown.getTag(), a.getHolder(0));
    }

    @Test
    public void jsonActivityLoadsItemsFromServerAndWritesThemAsJson() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        Request.initClient(null);
        server.enqueue(new MockResponse().setBody("[\"a\",\"b\"]"));
        Json.url = server.url("/form").toString();
        Json a = Robolectric.buildActivity(Json.class).setup().get();
        for (int i = 0; i < 300 && a.json().startsWith("0"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, a.getPageStatus());
        assertEquals("b", a.getItem(1).getHolder().getNameView().getText().toString());
        assertEquals("2{\"a\":\"v0\",\"b\":\"v1\"}", a.json());
        server.shutdown();
    }

    @Test
    public void plainFragmentGetsEventsUntilDestroyed() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Plain f = new Plain();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        EventBus.getInstance().post(1, "x");
        assertEquals("x", f.got);
        activity.getSupportFragmentManager().beginTransaction().remove(f).commitNow();
        EventBus.getInstance().post(1, "y");
        assertEquals("x", f.got);
    }

    @Test
    public void emptyFragmentShowsDecorWithoutContent() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Empty f = new Empty();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        assertSame(f.getLayoutView(), f.getView());
        assertNull(((DecorViewEx) f.getLayoutView()).getContentView());
    }
}
