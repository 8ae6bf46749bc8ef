/*
 * Stand-in for the Baidu push SDK's message receiver (com.baidu.android.pushservice), which no registry
 * serves. The push service hands a message to the app as a broadcast to the app's subclass, the message
 * and its custom content in the string extras "message" and "custom_content"; they go to onMessage.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        onMessage(context, intent.getStringExtra("message"), intent.getStringExtra("custom_content"));
    }

    public abstract void onMessage(Context context, String message, String customContentString);
}
