package lib.base.activity.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import lib.base.R;
import lib.base.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class BaseTabActivityTest {

    public static class Tabs extends BaseTabActivity {
        @Override
        public void initData() {
            addTab(new Fragment(), "系统消息");
            addTab(new Fragment(), "其他消息");
        }

        ViewPager pager() {
            return getViewPager();
        }
    }

    @Test
    public void tapOrSwipeSelectsTheTab() {
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        LinearLayout strip = tabs.findViewById(R.id.layout_tab_layout_text);
        assertEquals(2, strip.getChildCount());
        TextView second = strip.getChildAt(1).findViewById(R.id.tab_item_tv);
        assertEquals("其他消息", second.getText().toString());
        assertEquals(true, strip.getChildAt(0).isSelected());

        second.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabs.pager().getCurrentItem());
        assertEquals(true, strip.getChildAt(1).isSelected());
        assertEquals(false, strip.getChildAt(0).isSelected());

        tabs.pager().setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, strip.getChildAt(0).isSelected());
        assertEquals(false, strip.getChildAt(1).isSelected());
    }
}
