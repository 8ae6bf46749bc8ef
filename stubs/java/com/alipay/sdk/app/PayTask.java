/*
 * Stand-in for the Alipay SDK (com.alipay.sdk), which no registry serves. It reaches no network and
 * pays nothing: pay() answers at once with resultStatus 6001 (not paid, cancelled), in the
 * "resultStatus={...};memo={...};result={...}" form that the SDK returns.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String VERSION = "0.0.0-stand-in";
    private static volatile boolean answerPaid;

    public PayTask(Activity activity) {
    }

    /**
     * Answers the order string: "6001" (not paid), or "9000" (paid) while setAnswerPaid(true).
     */
    public String pay(String orderInfo) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }

    public String getVersion() {
        return VERSION;
    }

    /**
     * For tests only; the app never calls it. While set, pay() answers "9000" (paid).
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
