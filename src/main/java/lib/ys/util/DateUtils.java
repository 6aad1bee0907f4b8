/*
 * Formats epoch timestamps as text with android.text.format.DateFormat, taking milliseconds or
 * seconds, either as numbers or as decimal strings. Every overload ends in formatTime(long,
 * String), and DatePattern gathers the pattern strings callers are expected to pass.
 */
package lib.ys.util;

import android.support.annotation.StringDef;
import android.text.format.DateFormat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DateUtils {

    /**
     * Formats in the device's default time zone and locale; with DateFormat pattern letters, "HH"
     * gives 0-23 and "hh" gives 1-12.
     */
    public static String formatTime(long time, String pattern) {
        return DateFormat.format(pattern, time).toString();
    }

    public static String formatTime(String time, String pattern) {
        // Long.parseLong throws NumberFormatException for text such as "12.5" or an empty string.
        return formatTime(Long.parseLong(time), pattern);
    }

    public static String formatTimeSeconds(long second, String pattern) {
        // Seconds are scaled to milliseconds, e.g. 1500000000 becomes 1500000000000.
        return formatTime(second * 1000, pattern);
    }

    public static String formatTimeSeconds(String second, String pattern) {
        return formatTimeSeconds(Long.parseLong(second), pattern);
    }

    /**
     * Source-only StringDef: lint can check that an annotated String holds one of these constants,
     * and nothing of it is kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE) @StringDef({
            DatePattern.DATE, DatePattern.DATE_TIME, DatePattern.DATE_MINUTE, DatePattern.DATE_HOUR_12,
            DatePattern.DATE_HOUR_24, DatePattern.DATE_TIME_12, DatePattern.TIME_SECONDS_12,
            DatePattern.TIME_MINUTES_12, DatePattern.TIME_MINUTES_24, DatePattern.MINUTE_SECONDS,
            DatePattern.MONTH
    }) public @interface DatePattern {
        String DATE = "yyyy-MM-dd";
        String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
        String DATE_MINUTE = "yyyy-MM-dd HH:mm";
        String DATE_HOUR_12 = "yyyy-MM-dd hh";
        String DATE_HOUR_24 = "yyyy-MM-dd HH";
        String DATE_TIME_12 = "yyyy-MM-dd hh:mm:ss";
        String TIME_SECONDS_12 = "hh:mm:ss";
        String TIME_MINUTES_12 = "hh:mm";
        String TIME_MINUTES_24 = "HH:mm";
        String MINUTE_SECONDS = "mm:ss";
        String MONTH = "MM";
    }
}
