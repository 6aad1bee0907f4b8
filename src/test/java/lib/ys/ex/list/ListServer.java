package lib.ys.ex.list;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONException;

import lib.base.adapter.ExpandableAdapter;
import lib.base.adapter.SingleTypeAdapter;
import lib.base.adapter.ViewHolder;
import lib.base.api.model.result.ListResult;
import lib.http.request.Request;
import lib.http.request.RequestBuilder;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Local list server for the list tests: GET /list?page=P answers sizes[P] items "P-i" (500 when -1); requests are logged. */
public class ListServer extends Dispatcher {
    public final MockWebServer server = new MockWebServer();
    public final Map<String, Integer> sizes = new HashMap<>();
    public final List<String> pages = new ArrayList<>();

    public ListServer() throws Exception {
        Request.initClient(null);
        server.setDispatcher(this);
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @Override
    public MockResponse dispatch(RecordedRequest req) {
        String page = req.getRequestUrl().queryParameter("page");
        pages.add(page);
        Integer n = sizes.get(page);
        if (n == null || n < 0) {
            return new MockResponse().setResponseCode(500);
        }
        JSONArray a = new JSONArray();
        for (int i = 0; i < n; i++) {
            a.put(page + "-" + i);
        }
        return new MockResponse().setBody(a.toString());
    }

    public Request request(Object page) {
        return new RequestBuilder(server.url("/list?page=" + page).toString()).get().build();
    }

    public static ListResult<String> parse(String json) throws JSONException {
        JSONArray a = new JSONArray(json);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < a.length(); i++) {
            list.add(a.getString(i));
        }
        ListResult<String> r = new ListResult<>();
        r.setCode(0);
        r.setList(list);
        return r;
    }

    /** Runs the main looper until the condition holds (or 5 s pass). */
    public static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }
    }

    public static class TextAdapter extends SingleTypeAdapter<String, ViewHolder> {
        @Override
        public int getLayoutRes() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void fillItem(int index, ViewHolder holder) {
            ((TextView) holder.getConvertView()).setText(getItem(index));
        }
    }

    /** Groups are the strings served; each has two children "group/c". */
    public static class GroupAdapter extends ExpandableAdapter<String, ViewHolder> {
        @Override
        public int getGroupLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getChildLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 2;
        }

        @Override
        public String getChild(int groupPosition, int childPosition) {
            return getGroup(groupPosition) + "/" + childPosition;
        }

        @Override
        public void bindChildView(int groupPos, int childPos, boolean isExpanded, ViewHolder holder) {
            ((TextView) holder.getConvertView()).setText(getChild(groupPos, childPos));
        }

        @Override
        public void bindGroupView(int groupPos, boolean isExpanded, ViewHolder holder) {
            ((TextView) holder.getConvertView()).setText(getGroup(groupPos));
        }
    }
}
