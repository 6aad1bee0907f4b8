package lib.ys.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutParamsFactoryTest {

    @Test
    public void frameParamsAtPointPlaceTheViewThere() {
        FrameLayout frame = new FrameLayout(RuntimeEnvironment.getApplication());
        View v = new View(frame.getContext());
        frame.addView(v, LayoutParamsFactory.createFrameAtPoint(30f, 40f));
        frame.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 320, 480);
        assertEquals(30, v.getLeft());
        assertEquals(40, v.getTop());
    }
}
