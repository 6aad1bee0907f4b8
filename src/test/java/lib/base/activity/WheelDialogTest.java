package lib.base.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import lib.base.R;
import lib.base.TestApp;
import lib.ys.view.wheel.WheelView;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class WheelDialogTest {

    private WheelDialog open() {
        Intent intent = new Intent().putStringArrayListExtra("data", new ArrayList<>(Arrays.asList("a", "b", "c")));
        return Robolectric.buildActivity(WheelDialog.class, intent).setup().get();
    }

    @Test
    public void confirmReturnsChosenIndex() {
        WheelDialog dialog = open();
        WheelView wheel = dialog.findViewById(R.id.dialog_wheel_wv);
        wheel.setCurrentItem(2, true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        dialog.findViewById(R.id.wheel_iv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        assertEquals(2, shadowOf(dialog).getResultIntent().getIntExtra("wheel_item", -1));
    }

    @Test
    public void closeReturnsWithoutChoice() {
        WheelDialog dialog = open();
        dialog.findViewById(R.id.wheel_iv_close).performClick();
        assertEquals(true, dialog.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(dialog).getResultCode());
    }
}
