package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.RefreshRandCodeEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 验证码图片Response.ErrorListener
 * <p/>
 */
class RandCodeErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    RandCodeErrorListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // The loading indicator is not cleared here, unlike the other error listeners.
        VolleyLog.e("Error: ", error.getMessage());

        // The user is told to go back, because a captcha failure cannot be retried from this page.
        CommonUtils.showMessage("请返回上一页重新预订");

        // 发送失败消息给发起者
        BusProvider.getBus().post(new RefreshRandCodeEvent(null));
    }
}
