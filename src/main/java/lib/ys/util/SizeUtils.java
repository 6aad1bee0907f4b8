package lib.ys.util;

import lib.ys.common.density.DensityUtils;

public class SizeUtils {
    public static int resolveSize(int value, int defaultValue) {
        int resolved;
        if (value == DisplayUtils.NO_VALUE) {
            resolved = DensityUtils.toPx((float) defaultValue);
        } else if (value != 0) {
            resolved = DensityUtils.fit(value);
        } else {
            resolved = value;
        }
        return resolved;
    }
}
