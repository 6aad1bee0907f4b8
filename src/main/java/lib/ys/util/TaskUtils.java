/*
 * Checks ActivityManager's running task list for a package, either as the top activity of the most
 * recent task or as the top activity of any of the first 100 tasks. getRunningTasks fetches the
 * service from BaseApplication's context on every call.
 */
package lib.ys.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

import lib.base.BaseApplication;

public class TaskUtils {

    public static boolean isTopActivity(String pkgName) {
        // Only the most recent task is requested, and an empty list gives false.
        List<ActivityManager.RunningTaskInfo> tasksInfo = getRunningTasks(1);
        if (!tasksInfo.isEmpty()) {
            String name = tasksInfo.get(0).topActivity.getPackageName();
            return name.equals(pkgName);
        }
        return false;
    }

    /**
     * 程序是否存在于运行任务之中
     */
    public static boolean isAppInTasks(String pkgName) {
        boolean appExist = false;
        List<ActivityManager.RunningTaskInfo> tasksInfo = getRunningTasks(100);
        for (int i = 0; i < tasksInfo.size(); i++) {
            // Only each task's top activity is compared, so a package lower in a task's stack is
            // not found.
            String name = tasksInfo.get(i).topActivity.getPackageName();
            if (name.equals(pkgName)) {
                appExist = true;
                break;
            }
        }
        return appExist;
    }

    @SuppressWarnings("deprecation") private static List<ActivityManager.RunningTaskInfo> getRunningTasks(int
            maxTasks) {
        ActivityManager manager = (ActivityManager) BaseApplication.getContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        return manager.getRunningTasks(maxTasks);
    }
}
