/*
 * Posts and cancels notifications through a NotificationManager that is looked up on first use and
 * cached in a static field. Posting with an id already on screen replaces that notification, and
 * cancel and cancelAll remove one id or all of this app's notifications.
 */
package lib.ys.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import lib.base.BaseApplication;

/**
 * 通知工具类
 */
public class NotificationUtils {

    private static NotificationManager notificationManager;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public static Notification showNotification(int notificationId, NotificationCompat.Builder builder) {
        Notification notification;
        // Builder.build is used from Jelly Bean on and getNotification below it; @TargetApi keeps
        // lint quiet about build.
        if (SystemUtils.getSdkVersion() < Build.VERSION_CODES.JELLY_BEAN) {
            notification = builder.getNotification();
        } else {
            notification = builder.build();
        }
        getNotificationManager().notify(notificationId, notification);
        // Returns the built Notification so callers can post it again or keep it.
        return notification;
    }

    public static void showNotification(int notificationId, Notification notification) {
        getNotificationManager().notify(notificationId, notification);
    }

    public static void cancelNotification(int notificationId) {
        getNotificationManager().cancel(notificationId);
    }

    public static void cancelAllNotifications() {
        getNotificationManager().cancelAll();
    }

    private static NotificationManager getNotificationManager() {
        // Looked up from the application context, so callers need no Context of their own.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) BaseApplication.getAppContext().getSystemService(
                    Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
