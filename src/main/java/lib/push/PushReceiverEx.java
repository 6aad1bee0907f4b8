package lib.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * JPush 广播接收基类: 把 JPush 的广播分发到各回调
 */
public abstract class PushReceiverEx extends BroadcastReceiver {

    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if (ACTION_REGISTRATION_ID.equals(action)) {
            onRegistrationId(context, extras.getString(EXTRA_REGISTRATION_ID));
        } else if (ACTION_MESSAGE_RECEIVED.equals(action)) {
            onMessage(context, extras.getString(EXTRA_MESSAGE));
        } else if (ACTION_NOTIFICATION_RECEIVED.equals(action)) {
            onNotificationReceived(context, extras.getString(EXTRA_ALERT));
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context);
        }
    }

    protected abstract void onMessage(Context context, String message);

    protected abstract void onNotificationReceived(Context context, String message);

    protected abstract void onRegistrationId(Context context, String message);

    protected abstract void onNotificationOpened(Context context);
}
