/*
 * Computes the top offset content needs below a title bar and, on KitKat and later with a
 * translucent bar and no fitsSystemWindows, below the status bar. It then wraps that height in a
 * spacer view from ViewUtils.
 */
package lib.ys.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import lib.ys.view.ViewUtils;
import lib.ys.ex.config.AppConfig;
import lib.ys.ex.config.TitleBarConfig;

@Deprecated
public class LayoutUtils {
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static int getContentOffset(View view, Context context) {
		int offset = 0;

		int additionalHeight = TitleBarConfig.getHeight();
		// TitleBarConfig.getHeight() is treated as dp and converted to pixels here.
		if (additionalHeight != 0) {
			offset += DisplayUtils.dpToPx(additionalHeight);
		}

		int sdkInt = SystemUtils.getSdkVersion();
		if (sdkInt >= Build.VERSION_CODES.KITKAT && !view.getFitsSystemWindows() && AppConfig.isTranslucentBar()) {
			offset += DisplayUtils.getStatusBarHeightCached(context);
		}

		// With no offset the result is WRAP_CONTENT (-2) instead of 0, so callers receive a layout
		// constant rather than a size.
		if (offset == 0) {
			return LayoutParams.WRAP_CONTENT;
		} else {
			return offset;
		}
	}

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static View getViewAtOffset(View view, Context context) {
		return ViewUtils.createSpacer(getContentOffset(view, context));
	}

	public static View getViewById(int id) {
		return ViewUtils.createSpacer(id);
	}
}
