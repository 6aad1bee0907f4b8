/*
 * Converts between milliseconds and seconds, minutes, hours, days and weeks using fixed unit
 * constants, with days always 24 hours long.
 */
package lib.ys.util;

public class TimeUtils {

    private final static long MS_PER_SECOND = 1000;
    private final static long MS_PER_MINUTE = MS_PER_SECOND * 60;
    private final static long MS_PER_HOUR = MS_PER_MINUTE * 60;
    private final static long MS_PER_DAY = MS_PER_HOUR * 24l;
    private final static long MS_PER_WEEK = MS_PER_DAY * 7l;

    public static long msToSeconds(long ms) {
        // Division truncates: 5999 ms gives 5 seconds.
        return ms / MS_PER_SECOND;
    }

    public static long secondsToMs(int seconds) {
        return seconds * MS_PER_SECOND;
    }

    public static long minutesToMs(int minutes) {
        return minutes * MS_PER_MINUTE;
    }

    public static long hoursToMs(int hours) {
        return hours * MS_PER_HOUR;
    }

    public static long hoursStringToMs(String hoursText) {
        // Integer.valueOf throws NumberFormatException for text such as "1.5".
        int hours = Integer.valueOf(hoursText);
        return hours * MS_PER_HOUR;
    }

    public static long msToHours(long ms) {
        return ms / MS_PER_HOUR;
    }

    public static long daysToMs(int days) {
        // The int is widened to long before multiplying, so daysToMs(30) gives 2,592,000,000,
        // which is beyond int's range.
        return days * MS_PER_DAY;
    }

    public static long weeksToMs(int weeks) {
        return weeks * MS_PER_WEEK;
    }
}
