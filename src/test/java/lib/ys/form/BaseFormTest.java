package lib.ys.form;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import lib.base.R;
import lib.base.TestApp;
import lib.base.adapter.ViewHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseFormTest {

    public static class TextItem extends FormItem<ViewHolder> {
        String result;

        @Override
        public int getViewType() {
            return 0;
        }

        @Override
        protected void onRender(ViewHolder holder) {
            ((TextView) holder.getConvertView()).setText(getString(FormItemKey.name) + ":" + getString(FormItemKey.text));
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public int getLayoutRes() {
            return R.layout.test_item;
        }

        void open() {
            startActivityForResult(getObject(FormItemKey.host), new Intent("pick"), getPosition());
        }

        @Override
        protected void handleResult(int requestCode, Intent data) {
            result = data.getStringExtra("v");
        }
    }

    static class Builder extends FormItemBuilder<TextItem> {
        Builder() {
            super(0);
        }

        @Override
        protected boolean isEnabledByDefault() {
            return true;
        }

        @Override
        protected TextItem createItem(int viewType) {
            return new TextItem();
        }
    }

    public static class Form extends BaseForm<TextItem, ViewHolder> {
        int clicked = -1;

        @Override
        public void initData() {
            super.initData();
            List<TextItem> list = new ArrayList<>();
            for (String name : new String[]{"a", "b"}) {
                Builder b = new Builder();
                b.setName(name);
                b.setText("t" + name);
                list.add(b.build());
            }
            setItems(list);  // before the views are found
        }

        @Override
        protected void onItemClick(View view, int position) {
            clicked = position;
        }
    }

    private static Form show(FragmentActivity activity) {
        Form form = new Form();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        return form;
    }

    @Test
    public void itemsShowClickAndGetTheirResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Form form = show(activity);

        TextView second = (TextView) form.getItem(1).getHolder().getConvertView();
        assertEquals("b:tb", second.getText().toString());
        second.performClick();
        assertEquals(1, form.clicked);

        form.getItem(1).open();
        ShadowActivity shadow = shadowOf(activity);
        Intent started = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("v", "ok"));
        assertEquals("ok", form.getItem(1).result);
        assertEquals(null, form.getItem(0).result);
    }

    @Test
    public void removedItemLeavesAndLaterItemsMoveUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Form form = show(activity);
        View first = form.getItem(0).getHolder().getConvertView();
        form.removeItem(0);
        assertEquals(null, first.getParent());
        form.getItem(0).getHolder().getConvertView().performClick();
        assertEquals(0, form.clicked);

        form.getItem(0).open();
        ShadowActivity shadow = shadowOf(activity);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().putExtra("v", "ok"));
        assertEquals("ok", form.getItem(0).result);
    }
}
