/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves. No push
 * server is reached: starting only records the api key, and no tags are ever listed.
 */
package com.baidu.android.pushservice;

import android.content.Context;

public final class PushManager {
    private static String apiKey;

    private PushManager() {
    }

    public static void startWork(Context context, int loginType, String apiKey) {
        PushManager.apiKey = apiKey;
    }

    /**
     * The tags would come from the push server, which is not reached: nothing is answered.
     */
    public static void listTags(Context context) {
    }
}
