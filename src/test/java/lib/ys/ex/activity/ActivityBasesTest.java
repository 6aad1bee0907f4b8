package lib.ys.ex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import lib.base.R;
import lib.base.TestApp;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
public class ActivityBasesTest {

    public static class Splash extends SplashActivity2 {
        boolean timedOut;

        @Override
        protected int getSplashImageResId() {
            return R.mipmap.ic_splash;
        }

        @Override
        protected void onDelayTimeout() {
            timedOut = true;
        }
    }

    public static class Switcher extends FragmentSwitchActivity {
        Fragment a = new Fragment(), b = new Fragment();

        @Override
        public void initData() {
            super.initData();
            addFragment(a);
            addFragment(b);
        }
    }

    public static class Pager extends ViewPagerActivity {
        @Override
        public void initData() {
            addFragment(new Fragment());
            addFragment(new Fragment());
        }
    }

    public static class Dialog extends DialogActivityEx {
        int granted = -1;

        @Override
        public int getContentViewId() {
            return R.layout.test_item;
        }

        @Override
        public void onPermissionGranted(int requestCode, String... permissions) {
            granted = requestCode;
        }
    }

    @Test
    public void splashShowsImageThenTimesOutAfterDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_iv)).getDrawable());
        assertFalse(splash.timedOut);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.timedOut);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void fragmentSwitchShowsOneAtATime() {
        Switcher activity = Robolectric.buildActivity(Switcher.class).setup().get();
        activity.showFragmentAt(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.a.isHidden());
        assertFalse(activity.b.isHidden());
    }

    @Test
    public void viewPagerHoldsAddedPagesAndSelects() {
        Pager activity = Robolectric.buildActivity(Pager.class).setup().get();
        assertEquals(2, activity.getViewPager().getAdapter().getCount());
        activity.setCurrentPage(1);
        assertEquals(1, activity.getCurrentPage());
    }

    @Test
    public void grantedPermissionsAreReported() {
        Dialog dialog = Robolectric.buildActivity(Dialog.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        assertFalse(dialog.checkPermissions(7, camera));
        dialog.onRequestPermissionsResult(7, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(7, dialog.granted);
    }
}
