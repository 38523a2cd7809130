/*
 * Shows a toast with the callback name and error code when a notification is shown, clicked or
 * canceled; canceled uses a short toast, the others long ones. Received messages and registration
 * are accepted and ignored.
 */
package com.ai.cdpf.teacher.reciever;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

public class PushMessageReceiver {

    public void onNotificationShowed(Context context, int errorCode, Bundle extras) {
        Toast.makeText(context, String.format("onNotificationShowed(%d)", errorCode), Toast.LENGTH_LONG).show();
    }

    public void onNotificationClicked(Context context, int errorCode, Bundle extras) {
        Toast.makeText(context, String.format("onNotificationClicked(%d)", errorCode), Toast.LENGTH_LONG).show();
    }

    public void onNotificationCanceled(Context context, int errorCode, Bundle extras) {
        Toast.makeText(context, String.format("onNotificationCanceled(%d)", errorCode), Toast.LENGTH_SHORT).show();
    }

    public void onMessageReceived(Context context, Bundle extras) {
    }

    public void onRegistered(Context context, String channelId) {

    }
}
