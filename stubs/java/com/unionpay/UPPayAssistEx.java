/*
 * Stand-in for the UnionPay payment plugin (com.unionpay), which no registry serves. It reaches no
 * network and pays nothing: startPay() returns 0 (the plugin started) and then, as the plugin does
 * when it closes, hands the activity an activity result whose extra "pay_result" is "fail".
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class UPPayAssistEx {
    private static final int REQUEST_CODE = 10;
    private static volatile boolean answerPaid;

    private UPPayAssistEx() {
    }

    /**
     * Takes the trade number tn; the answer reaches activity.onActivityResult on the main thread,
     * after this call returns: "fail", or "success" while setAnswerPaid(true).
     */
    public static int startPay(final Activity activity, String spId, String sysProvide, String tn, String mode) {
        final Intent data = new Intent();
        data.putExtra("pay_result", answerPaid ? "success" : "fail");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliverResult(activity, data);
            }
        });
        return 0;
    }

    /**
     * For tests only; the app never calls it. While set, startPay() answers "success" (paid).
     */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    // onActivityResult is protected: the plugin's own activity would reach it through the framework.
    private static void deliverResult(Activity activity, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            // Called directly, so the activity is never paused or resumed around it, unlike a
            // result the framework delivers before onResume.
            onActivityResult.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
