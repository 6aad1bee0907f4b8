package kyxd;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import kyxd.backend.BackendServer;
import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.NewTipActivity;
import kyxd.dsb.activity.SplashActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start command (not a test; run with -Dtest=StartApp): starts the backend stand-in, points the JVM proxy at it,
 * makes the pay-service stand-in bindable, launches SplashActivity, taps through the first run's tips, goes on to
 * MainActivity's Home tab, prints the texts on screen and saves a PNG (path: -Dstart.png, default target/start-home.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        kyxd.dsb.AppTestBase.appIcon();
        kyxd.dsb.AppTestBase.installPayService();
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("Splash opened: " + next.getComponent().getClassName());
            if (next.getComponent().getClassName().equals(NewTipActivity.class.getName())) { // the first run's tips
                NewTipActivity tips = Robolectric.buildActivity(NewTipActivity.class, next).setup().get();
                ViewPager pager = tips.findViewById(lib.base.R.id.vp);
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                shadowOf(Looper.getMainLooper()).idle();
                ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView()
                        .findViewById(kyxd.dsb.app.pro.R.id.new_tip_iv).performClick();
                next = shadowOf(tips).getNextStartedActivity();
                System.out.println("Tips opened: " + next.getComponent().getClassName());
            }
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            for (int i = 0; i < 50; i++) { // let Home load its banner from the backend
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            View root = main.getWindow().getDecorView();
            printTexts(root);
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            String png = System.getProperty("start.png", "target/start-home.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png);
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  " + ((TextView) v).getText());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                printTexts(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
