/*
 * Stand-in for the Tencent XG push SDK's settings (not served by any registry): keeps the channel.
 */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {
    private static String installChannel;

    private XGPushConfig() {
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }
}
