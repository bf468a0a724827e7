// Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push), a plain stand-in: MessageReceiver, the
// app's receiver of push events. When the user opens a push notification the SDK broadcasts
// com.alibaba.push2.action.NOTIFICATION_OPENED to the app's receiver (declared in the manifest); this stand-in
// reads the notification's "title", "summary" and "extraMap" (its custom parameters as a JSON object text)
// from that broadcast and hands them to onNotificationOpened. Other push events are not delivered here.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class MessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.alibaba.push2.action.NOTIFICATION_OPENED".equals(intent.getAction())) {
            onNotificationOpened(context, intent.getStringExtra("title"), intent.getStringExtra("summary"),
                    intent.getStringExtra("extraMap"));
        }
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }
}
