package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 下单请求业务错误，通知下单失败
 *
 */
class ResultOrderErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    ResultOrderErrorListener(OrderModel orderModel) {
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
        // Any transport error in the order steps clears the loading indicator. The caller is then
        // told the order failed.
        VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();

        // 返回失败消息给发起者
        BusProvider.getBus().post(new ResultOrderEvent(false));
    }
}
