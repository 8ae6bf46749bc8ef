/*
 * Parses the reply to the check-order submission into a BaseResponse and publishes it on the bus.
 * Any non-null parse result, whatever its status, is posted inside SubmitOrderRequestEvent for
 * subscribers to judge. A null body, a null parse result or an exception posts the event with null
 * instead, which is the same signal SubmitOrderRequestErrorListener sends on a network error.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.SubmitOrderRequestEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 提交订单（检查订单信息）
 *
 */
class SubmitOrderRequestListener implements Response.Listener<String> {

    final OrderModel orderModel;

    SubmitOrderRequestListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method.
     *
     * @param response 返回的Json结果
     */
    @Override
    public void onResponse(String response) {
        VolleyLog.v("Response:%s", response);
        if (response != null) {
            try {
                BaseResponse submitResponse = JSON.parseObject(response, new TypeReference<BaseResponse>() {
                });
                // checkResponse is called before the null check, so it can receive a null parse
                // result.
                CommonUtils.checkResponse(submitResponse);
                if (submitResponse != null) {
                    // 发送成功消息给发起者
                    BusProvider.getBus().post(new SubmitOrderRequestEvent(submitResponse));
                    return;
                }
            } catch (Exception ex) {
                // Logging is wrapped in its own try, so a failure while logging still lets the
                // method reach the null event below.
                try {
                    ex.printStackTrace();
                    VolleyLog.e("Error: ", ex.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 返回失败消息给发起者
        BusProvider.getBus().post(new SubmitOrderRequestEvent(null));
    }
}
