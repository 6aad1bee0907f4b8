/*
 * Push receiver that reacts only when the user taps a notification, by opening an activity in the
 * app. The message, received-notification and registration-id callbacks are empty, so those events
 * are dropped.
 */
package kyxd.dsb.service;

import android.content.Context;
import android.content.Intent;

import kyxd.dsb.activity.MainActivity;
import kyxd.dsb.activity.SplashActivity;

import lib.push.PushReceiverEx;

public class JPushReceiver extends PushReceiverEx {

    @Override
    protected void onMessage(Context context, String message) {
    }

    @Override
    protected void onNotificationReceived(Context context, String message) {
    }

    @Override
    protected void onRegistrationId(Context context, String message) {
    }

    @Override
    protected void onNotificationOpened(Context context) {
        Intent intent = new Intent();
        // go straight to the main page if it is already running, otherwise start from the splash page
        if (MainActivity.isRunning()) {
            intent.setClass(context, MainActivity.class);
        } else {
            intent.setClass(context, SplashActivity.class);
        }

        // The start comes from a receiver's Context, not an Activity, and Android needs this flag
        // to start an activity from there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
