package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 提交订单（检查订单信息）业务错误
 *
 */
class CheckOrderInfoErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    CheckOrderInfoErrorListener(OrderModel orderModel) {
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
        // A network or HTTP failure always clears the loading indicator and then reports a failed
        // check.
        VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();
        // Subscribers get false here and must not expect any error detail.
        BusProvider.getBus().post(new CheckOrderInfoEvent(false));
    }
}
