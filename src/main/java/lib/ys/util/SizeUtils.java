/*
 * Resolves a configured size: NO_VALUE falls back to defaultValue converted from dp, 0 stays 0,
 * and any other value goes through AutoFitUtils.fit.
 */
package lib.ys.util;

import lib.ys.util.fit.AutoFitUtils;

public class SizeUtils {
    public static int resolveSize(int value, int defaultValue) {
        int resolved;
        if (value == DisplayUtils.NO_VALUE) {
            resolved = DisplayUtils.dpToPx(defaultValue);
        } else if (value != 0) {
            resolved = AutoFitUtils.fit(value);
        } else {
            resolved = value;
        }
        return resolved;
    }
}
