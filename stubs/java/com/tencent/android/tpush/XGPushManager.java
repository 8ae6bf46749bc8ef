/*
 * Stand-in for the Tencent XG push SDK, which no registry serves. No push server is reached:
 * registering only records that the app asked for it.
 */
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushManager {
    private static boolean registered;

    private XGPushManager() {
    }

    public static void registerPush(Context context) {
        registered = true;
    }
}
