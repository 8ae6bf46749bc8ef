/*
 * Turns the raw result string that the Alipay SDK returns on a worker thread into a user message
 * and an analytics event. The activity posts each result here with what set to SDK_PAY_FLAG. The
 * string is parsed into a Result, and its status picks one of three branches: success,
 * confirmation pending, or failure.
 */
package com.melverex.professional.wxapi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.melverex.professional.third_party.alipay.Result;
import com.melverex.professional.utils.CommonUtils;

class PayResultHandler extends Handler {
    /**
     * Used both as the context for analytics events and as the target of showMessage.
     */
    final WXPayEntryActivity activity;

    PayResultHandler(WXPayEntryActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // The Result is built before what is checked, so every message sent to this handler must
        // carry a String in obj or the cast fails.
        Result payResult = new Result((String) msg.obj);
        switch (msg.what) {
            case WXPayEntryActivity.SDK_PAY_FLAG: {
                String resultStatus = payResult.resultStatus;
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    CommonUtils.onEvent(activity, "支付", "支付宝支付成功");
                    activity.showMessage("我们稍后将为您出票，请耐心等待。");
                } else {
                    // "8000"代表支付结果确认中
                    if (TextUtils.equals(resultStatus, "8000")) {
                        activity.showMessage("支付结果确认中");
                    } else {
                        // 其他值视为支付失败
                        CommonUtils.onEvent(activity, "支付", "支付宝支付失败");
                        activity.showMessage("支付失败");
                    }
                }
                break;
            }
            default:
                break;
        }
    }
}
