package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.SubmitOrderRequestEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 提交订单（检查订单信息）业务错误
 *
 */
class SubmitOrderRequestErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    SubmitOrderRequestErrorListener(OrderModel orderModel) {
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
        // A transport error clears the loading indicator. It then posts the same null event that
        // the listener uses for failure.
        VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();
        BusProvider.getBus().post(new SubmitOrderRequestEvent(null));
    }
}
