/*
 * Wraps Activity.overridePendingTransition so callers set the enter and exit animations for the
 * next activity transition.
 */
package lib.ys.util;

import android.app.Activity;
import android.support.annotation.AnimRes;

public class AnimUtils {

	public static void overrideTransition(Activity activity, @AnimRes int inID, @AnimRes int outID) {
		activity.overridePendingTransition(inID, outID);
	}

}
