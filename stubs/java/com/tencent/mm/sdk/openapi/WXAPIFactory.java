/*
 * Stand-in for the WeChat SDK (com.tencent.mm.sdk), which no registry serves. It reaches no network
 * and pays nothing: a request sent while WeChat (com.tencent.mm) is installed is answered "not paid"
 * (errCode -1), the way WeChat answers, by starting the app's <package>.wxapi.WXPayEntryActivity
 * with an intent that IWXAPI.handleIntent turns into IWXAPIEventHandler.onResp.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private static volatile boolean answerPaid;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApiImpl(context, appId);
    }

    /**
     * For tests only; the app never calls it. While set, a request is answered "paid" (errCode 0)
     * instead of "not paid" (errCode -1).
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    static boolean answersPaid() {
        return answerPaid;
    }
}
