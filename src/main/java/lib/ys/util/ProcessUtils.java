/*
 * Finds the calling process's name by matching its pid in ActivityManager's list of running app
 * processes, and uses that name to tell the app's main process from others.
 */
package lib.ys.util;

import android.app.ActivityManager;
import android.content.Context;

public class ProcessUtils {

    /**
     * 通过ActivityManager获得本应用当前的进程名称
     *
     * @return 本应用当前进程名称, 可能为null
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid(); // 获得当前进程pid
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * 判断是否是主进程
     *
     * @return 是true否则false
     */
    public static boolean isMainProcess(Context context) {
        String proceName = ProcessUtils.getProcessName(context);
        // The main process is named after the package, so any other name, or null when the pid was
        // not found, gives false.
        return context.getPackageName().equals(proceName);
    }
}
