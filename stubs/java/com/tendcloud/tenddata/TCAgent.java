/*
 * Stand-in for the TalkingData analytics SDK, which no registry serves. It sends nothing: the app's
 * calls are taken and, while LOG_ON is set, written to the log.
 */
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class TCAgent {
    public static boolean LOG_ON = true;

    private static boolean reportUncaughtExceptions;

    private TCAgent() {
    }

    public static void setReportUncaughtExceptions(boolean report) {
        // Only records the flag: no uncaught exception is caught or reported here.
        reportUncaughtExceptions = report;
    }

    public static void init(Context context, String appId, String channel) {
        if (LOG_ON) {
            Log.d("TCAgent", "init " + appId + " channel " + channel);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        if (LOG_ON) {
            Log.d("TCAgent", eventId + ": " + label);
        }
    }

    public static void onEvent(Context context, String eventId, String label, Map<String, String> params) {
        if (LOG_ON) {
            Log.d("TCAgent", eventId + ": " + label + " " + params);
        }
    }
}
