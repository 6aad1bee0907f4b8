package lib.ys.ex.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;
import lib.ys.adapter.recycler.RecyclerAdapter;
import lib.ys.adapter.recycler.RecyclerHolder;
import lib.ys.ex.model.ListPage;
import lib.ys.view.recycler.WrapRecyclerView;
import lib.ys.widget.list.RecyclerWidget;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class SwipeRefreshRecyclerActivityTest {

    static ListServer net;

    public static class Adapter extends RecyclerAdapter<String, RecyclerHolder> {
        @Override
        public int getLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void bindView(int position, RecyclerHolder holder, int viewType) {
            ((TextView) holder.itemView).setText(getItem(position));
        }
    }

    public static class Recycler extends SwipeRefreshRecyclerActivity<String> {
        View header, footer;
        String clicked;

        @Override
        public RecyclerAdapter<String, ? extends RecyclerHolder> createRecyclerAdapter() {
            return new Adapter();
        }

        @Override
        public View getHeaderView() {
            return header = new TextView(this);
        }

        @Override
        public View getFooterView() {
            return footer = new TextView(this);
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
        public void onItemClick(View v, int index) {
            clicked = getItemAt(index);
        }
    }

    @Test
    public void rowsSitBetweenHeaderAndFooterAndClickGivesDataPosition() throws Exception {
        net = new ListServer();
        net.sizes.put("0", 3);
        final Recycler a = Robolectric.buildActivity(Recycler.class).setup().get();
        ListServer.await(() -> a.getItemCount() == 3);
        WrapRecyclerView rv = a.findView(R.id.sr_recycler_view);
        assertEquals(1 + 3 + 2, rv.getAdapter().getItemCount());  // header, rows, load-more footer, footer
        rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 320, 480);
        assertSame(a.header.getParent(), rv.findViewHolderForAdapterPosition(0).itemView);
        assertSame(a.footer.getParent(), rv.findViewHolderForAdapterPosition(5).itemView);
        TextView row = (TextView) rv.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("0-1", row.getText().toString());
        row.performClick();
        assertEquals("0-1", a.clicked);

        View root = LayoutInflater.from(a).inflate(R.layout.layout_recycler_view, null);  // adapter made on demand
        RecyclerWidget<String> widget = new RecyclerWidget<>(a);
        widget.attachViews(root, R.id.recycler_view, null, null, null);
        widget.setupRecycler(new LinearLayoutManager(a), null, null);
        widget.addItem("x");
        assertEquals(1, ((WrapRecyclerView) root.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        net.server.shutdown();
    }
}
