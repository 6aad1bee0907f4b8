package lib.ys.widget;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import lib.base.adapter.ViewHolder;
import lib.ys.adapter.AdapterEx;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScratchBannerTest {
    public static class A extends AdapterEx<String, ViewHolder> {
        public int getLayoutId(int t) { return android.R.layout.simple_list_item_1; }
        protected void bindView(int i, ViewHolder h, int t) { ((TextView) h.getConvertView()).setText(getItem(i)); }
        public int getItemViewType(int i) { return 0; }
        public int getViewTypeCount() { return 1; }
    }
    public static class B extends BannerWidgetEx<String> {
        B(android.content.Context c) { super(c, null); }
        protected AdapterEx<String, ? extends ViewHolder> createAdapter() { return new A(); }
    }
    @Test
    public void banner() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        try { java.lang.reflect.Field fl = lib.base.BaseApplication.class.getDeclaredField("appContext"); fl.setAccessible(true); fl.set(null, a.getApplicationContext()); } catch (Exception e) { throw new RuntimeException(e); }
        B b = new B(a);
        a.setContentView(b, new ViewGroup.LayoutParams(300, 200));
        b.setData(Arrays.asList("x", "y", "z"));
        b.startAutoScroll();
        ViewPager p = (ViewPager) b.getChildAt(0);
        int start = p.getCurrentItem();
        System.out.println("BANNER start " + start + " count " + p.getAdapter().getCount() + " children " + p.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        System.out.println("BANNER after " + p.getCurrentItem());
        b.stopAutoScroll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        System.out.println("BANNER stopped " + p.getCurrentItem());
    }
}
