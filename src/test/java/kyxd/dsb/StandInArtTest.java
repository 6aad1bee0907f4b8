package kyxd.dsb;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.home.MsgActivity;
import kyxd.dsb.activity.me.AboutActivity;
import kyxd.dsb.app.pro.R;

import lib.ys.bitmap.BitmapLoader;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in images show, the launcher icon is a bitmap, and the title bars' image buttons carry their word. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StandInArtTest extends AppTestBase {

    @Test
    public void imagesShowAndImageButtonsCarryTheirWord() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : new Class<?>[]{R.drawable.class, R.mipmap.class}) {
            for (Field f : type.getFields()) {
                Bitmap b = BitmapLoader.toBitmap(res.getDrawable(f.getInt(null), null));
                assertNotEquals(f.getName(), 0, Color.alpha(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
            }
        }
        assertTrue(res.getDrawable(R.mipmap.ic_launcher, null) instanceof BitmapDrawable);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shown(main.getWindow().getDecorView(), "消息").performClick();
        assertEquals(MsgActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        shown(about.getWindow().getDecorView(), "返回").performClick();
        assertTrue(about.isFinishing());
    }
}
