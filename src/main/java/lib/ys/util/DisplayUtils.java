/*
 * Converts between dp and pixels, switches canvas anti-aliasing, clears canvases, sizes and flags
 * the Activity window, and looks up the status bar height. Two pieces of static state are shared:
 * one PaintFlagsDrawFilter reused by every enableAntiAliasing call, and the status bar height
 * cached after the first lookup. NO_VALUE marks a window dimension to leave unchanged in
 * applyWindowLayout, and SizeUtils also reads it as "no value given".
 */
package lib.ys.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.support.annotation.StringRes;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

public class DisplayUtils {
    /**
     * A sentinel distinct from the layout constants MATCH_PARENT (-1) and WRAP_CONTENT (-2), so it
     * can mean "leave unchanged".
     */
    public static final int NO_VALUE = -999;

    public static int dpToPx(int dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 11dp at
        // density 1.5 is 16.5, which becomes 17.
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * The density comes from Resources.getSystem(), so no Context is needed.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int pxToDp(float px, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The same rounding in reverse: 45px at density 3 is 15, which stays 15 after adding 0.5
        // and truncating.
        return (int) (px / density + 0.5f);
    }

    private static PaintFlagsDrawFilter drawFilter = null;

    public static void enableAntiAliasing(Canvas canvas) {
        // A draw filter already set on the canvas is left in place and not replaced.
        if (canvas.getDrawFilter() == null) {
            if (drawFilter == null) {
                // Clears no flags and sets bitmap filtering and anti-aliasing for everything later
                // drawn on the canvas.
                drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            canvas.setDrawFilter(drawFilter);
        }
    }

    public static void disableAntiAliasing(Canvas canvas) {
        canvas.setDrawFilter(null);
    }

    public static void clearCanvas (Canvas canvas) {
        Paint eraser = new Paint();
        // CLEAR mode sets every pixel inside the clip to transparent, whatever the paint color.
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPaint(eraser);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
    }

    public static void setWindowFullSize(Activity activity) {
        Display dispaly = activity.getWindowManager().getDefaultDisplay();
        // Sizes the window to the full display width and height and centers it.
        applyWindowLayout(activity, dispaly.getWidth(), dispaly.getHeight(), Gravity.CENTER);
    }

    public static void setWindowWidth(Activity activity, int gravity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Height is passed as NO_VALUE, so only the width and gravity change.
        applyWindowLayout(activity, display.getWidth(), NO_VALUE, gravity);
    }

    public static void applyWindowLayout(Activity activity, int width, int height, int gravity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (width != NO_VALUE) lp.width = width;
        if (height != NO_VALUE) lp.height = height;
        lp.gravity = gravity;
        // The edited LayoutParams take effect only once they are passed back through
        // setAttributes.
        activity.getWindow().setAttributes(lp);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void setTranslucentStatus(Window w) {
        // The runtime check protects older devices; @TargetApi only silences lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            w.setFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static int getStatusBarHeight(Context context){
        int result = 0;
        try {
            // Reads the internal status_bar_height dimension ID through reflection; any failure is
            // printed, and 0 is returned.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return result;
    }

    private static Integer cachedStatusBarHeight = null;

    public static int getStatusBarHeightCached(Context context) {
        // A 0 from a failed lookup is cached too, so later calls never retry.
        if (cachedStatusBarHeight == null) {
            cachedStatusBarHeight = getStatusBarHeight(context);
        }
        return cachedStatusBarHeight;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static void disableOverScrollForMeizu(ListView listView) {
        // Only the brand string compared here triggers the change, and any Throwable from
        // setOverScrollMode is swallowed.
        if (SystemUtils.getBrand().equals("Meizu")) {
            try {
                listView.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * A null TextView is skipped instead of throwing.
     */
    public static void setTextSafe (TextView tv, CharSequence text) {
        if (tv != null)
            tv.setText(text);
    }

    public static void setTextResSafe (TextView tv, @StringRes int textRes) {
        if (tv != null)
            tv.setText(textRes);
    }
}
