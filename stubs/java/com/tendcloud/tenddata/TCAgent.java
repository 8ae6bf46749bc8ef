/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves. It sends nothing: the app's
 * calls are taken and, while LOG_ON is set, written to the log.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public final class TCAgent {
    public static boolean LOG_ON = true;

    private static boolean reportUncaughtExceptions;

    private TCAgent() {
    }

    public static void setReportUncaughtExceptions(boolean report) {
        reportUncaughtExceptions = report;
    }

    public static void init(Context context, String appId, String channel) {
        if (LOG_ON) {
            Log.d("TCAgent", "init " + appId + " channel " + channel);
        }
    }
}
