package lib.ys.view.wheel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void dragMovesCurrentItemAndReportsEnd() {
        Context context = RuntimeEnvironment.getApplication();
        WheelView wheel = new WheelView(context);
        wheel.setViewAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1,
                new String[]{"0", "1", "2", "3", "4", "5", "6", "7"}));
        final int[] ends = {0};
        wheel.addScrollListener(new OnWheelScrollListener() {
            public void onScrollStart(WheelView w) {
            }

            public void onScrollEnd(WheelView w) {
                ends[0]++;
            }
        });
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
        int itemHeight = wheel.getMeasuredHeight() / 5;
        float y = wheel.getMeasuredHeight() / 2f;
        // drag up by a bit less than 3 rows, slowly (no fling): snaps to row 3
        touch(wheel, MotionEvent.ACTION_DOWN, 0, y);
        touch(wheel, MotionEvent.ACTION_MOVE, 1000, y - 30);
        touch(wheel, MotionEvent.ACTION_MOVE, 2000, y - 3 * itemHeight + 20);
        touch(wheel, MotionEvent.ACTION_UP, 3000, y - 3 * itemHeight + 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(1, ends[0]);
        // dragging down past the first row stops at row 0
        touch(wheel, MotionEvent.ACTION_DOWN, 4000, y);
        touch(wheel, MotionEvent.ACTION_MOVE, 5000, y + 10 * itemHeight);
        touch(wheel, MotionEvent.ACTION_UP, 6000, y + 10 * itemHeight);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, wheel.getCurrentItem());
    }

    private static void touch(View v, int action, long time, float y) {
        MotionEvent e = MotionEvent.obtain(0, time, action, 150, y, 0);
        v.onTouchEvent(e);
        e.recycle();
    }
}
