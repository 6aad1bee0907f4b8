package lib.ys.ex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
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

    public static class Splash extends SplashActivityEx {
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

    public static class Web extends WebViewActivity {
        @Override
        protected void onWebViewInit() {
        }
    }

    /** A documents provider: its rows have a name but no file path column. */
    public static class Docs extends ContentProvider {
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME});
            c.addRow(new Object[]{"a.png"});
            return c;
        }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void splashShowsImageThenTimesOutAfterDelay() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        Splash left = Robolectric.buildActivity(Splash.class).setup().destroy().get();  // backed out before the delay
        assertNotNull(((ImageView) splash.findViewById(R.id.splash_iv)).getDrawable());
        assertFalse(splash.timedOut);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.timedOut);
        assertTrue(splash.isFinishing());
        assertFalse(left.timedOut);
    }

    @Test
    public void pickedFileWithoutPathReachesThePage() {
        Robolectric.setupContentProvider(Docs.class, "docs");
        Web web = Robolectric.buildActivity(Web.class).setup().get();
        Uri[] got = {null};
        web.updateFile(uri -> got[0] = uri);
        Uri picked = Uri.parse("content://docs/1");
        shadowOf(web).receiveResult(shadowOf(web).getNextStartedActivityForResult().intent, Web.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, got[0]);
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
