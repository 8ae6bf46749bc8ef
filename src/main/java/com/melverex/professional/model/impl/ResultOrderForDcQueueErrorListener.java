package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 模拟提交订单--第四步，获取排队信息业务错误
 *
 */
class ResultOrderForDcQueueErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    ResultOrderForDcQueueErrorListener(OrderModel orderModel) {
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
        // A transport error at the last step clears the loading indicator. The order is then
        // reported as failed.
        VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();

        // 返回失败消息给发起者
        BusProvider.getBus().post(new ResultOrderEvent(false));
    }
}
