/*
 * Wraps android.util.Log behind one static switch, so every logging call here turns into a no-op
 * while logging is disabled. The switch starts on and can be flipped at runtime with setEnabled.
 * Methods that return int pass Log's result through, or 0 when disabled; the error, warn and
 * exception helpers return nothing.
 */
package lib.base;

import android.util.Log;

public final class Logger {
    /** 日志输出开关，可在app运行状态改变输出状态 **/
    private static boolean enabled = true;
    /** 异常分割标识 */
    private static final String TAG_SEPARATOR = "=========";

    /**
     * Private constructor: the class is only used through its static methods.
     */
    private Logger() {
    }

    /** 获取当前日志输出控制信息 **/

    public static boolean isEnabled() {
        return enabled;
    }

    /** 设定日志输出控制标识 **/

    public static void setEnabled(boolean enabled) {
        // The flag is static, so changing it affects every later log call from anywhere in the
        // app.
        Logger.enabled = enabled;
    }

    /** 调试信息输出 **/
    public static int verbose(String tag, String msg) {

        // Returns 0 when disabled, the same value a call writing nothing would give, so callers
        // cannot tell a skipped log from an empty one by the result.
        return enabled ? Log.v(tag, msg) : 0;
    }

    /** 调试异常信息输出 **/
    public static int verbose(String tag, String msg, Throwable tr) {

        return enabled ? Log.v(tag, msg, tr) : 0;
    }

    /** debug日志输出 **/
    public static int debug(String tag, String msg) {

        return enabled ? Log.d(tag, msg) : 0;

    }

    /** debug异常日志输出 **/
    public static int debug(String tag, String msg, Throwable tr) {

        return enabled ? Log.d(tag, msg, tr) : 0;

    }

    /** info日志输出 **/
    public static int info(String tag, String msg) {

        return enabled ? Log.i(tag, msg) : 0;
    }

    /** info异常日志输出 **/
    public static int info(String tag, String msg, Throwable tr) {

        return enabled ? Log.i(tag, msg, tr) : 0;

    }

    /** error异常日志输出 **/
    public static void error(String tag, String msg, Throwable tr) {

        if (enabled) {

            Log.e(tag, msg, tr);
        }
    }

    public static void debugException(String tag, Throwable tr) {
        if(enabled){
            // The exception's simple class name is wrapped in the separator, e.g. an IOException
            // is logged with the message =========IOException=========, followed by its stack
            // trace.
            String name=tr.getClass().getSimpleName();
            Log.d(tag,TAG_SEPARATOR+name+TAG_SEPARATOR,tr);
        }

    }

    public static void errorException(String tag, Throwable tr) {

        if (enabled) {
            String name=tr.getClass().getSimpleName();
            // Same message format as debugException, written at error level.
            Log.e(tag,TAG_SEPARATOR+name+TAG_SEPARATOR,tr);
        }

    }

    public static void error(String tag, String msg) {
        if(enabled) {
            Log.e(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        if (enabled) {
            Log.w(tag,msg);
        }
    }
}
