/*
 * Stand-in for JPush's message receiver (cn.jpush, not served; there is no push server here): a broadcast receiver that
 * hands each broadcast it gets to the callback its action names, with the values carried in the intent's extras.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "cn.jpush.android.service.REGISTRATION";
    public static final String ACTION_MESSAGE = "cn.jpush.android.service.MESSAGE";
    public static final String ACTION_NOTIFICATION_ARRIVED = "cn.jpush.android.service.NOTIFICATION_ARRIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.service.NOTIFICATION_OPENED";
    public static final String ACTION_MULTI_ACTION = "cn.jpush.android.service.MULTI_ACTION";
    public static final String ACTION_COMMAND = "cn.jpush.android.service.COMMAND";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_EXTRAS = "extras";
    public static final String EXTRA_CMD = "cmd";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) return;
        switch (action) {
            case ACTION_REGISTRATION:
                onRegister(context, intent.getStringExtra(EXTRA_ID));
                break;
            case ACTION_MESSAGE:
                onMessage(context, new CustomMessage(intent.getStringExtra(EXTRA_CONTENT), intent.getStringExtra(EXTRA_EXTRAS)));
                break;
            case ACTION_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notification(intent));
                break;
            case ACTION_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notification(intent));
                break;
            case ACTION_MULTI_ACTION:
                onMultiActionClicked(context, intent);
                break;
            case ACTION_COMMAND:
                // The error code is fixed at 0, so every command result reaches onCommandResult as
                // though it succeeded, while JPush fills it from the push service's answer.
                onCommandResult(context, new CmdMessage(intent.getIntExtra(EXTRA_CMD, 0), 0, intent.getStringExtra(EXTRA_CONTENT)));
                break;
            default:
                break;
        }
    }

    private static NotificationMessage notification(Intent intent) {
        return new NotificationMessage(intent.getStringExtra(EXTRA_TITLE), intent.getStringExtra(EXTRA_CONTENT),
                intent.getStringExtra(EXTRA_EXTRAS));
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }
}
