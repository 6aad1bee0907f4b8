package lib.ys.util.fit;

import android.view.View;
import android.view.ViewGroup;

import lib.ys.util.DisplayUtils;

/**
 * 屏幕适配: 设计尺寸以dp为单位, 由系统的density换算成px
 */
public class AutoFitUtils {

    /**
     * 把设计尺寸(dp)换算成屏幕px
     */
    public static int fit(int value) {
        return DisplayUtils.dpToPx(value);
    }

    /**
     * 布局文件里的尺寸以dp写成, inflate时已按density换算, 无需再缩放
     */
    public static void autoFit(View view) {
    }

    /**
     * 设置view的宽高(px)
     */
    public static void setSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        } else {
            lp.width = width;
            lp.height = height;
            view.setLayoutParams(lp);
        }
    }
}
