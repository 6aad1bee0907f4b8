package lib.ys.base;

import android.content.res.Resources;

/**
 * 屏幕尺寸(px)
 */
public class ScreenSize {

    public static int getWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
