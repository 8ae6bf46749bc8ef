/*
 * Handles the final queue-result reply and always ends the booking flow with exactly one
 * ResultOrderEvent. A true submit status posts success. A false status shows the server's message
 * when it is non-empty and then, like a null body, missing data or a parse exception, posts
 * failure. Unlike the wait-time step, nothing here schedules another request.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.entities.ResultOrderForDcQueue;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.model.response.ResultOrderForDcQueueResponse;
import com.melverex.professional.utils.CommonUtils;

/**
 * 模拟提交订单--第四步，获取排队信息
 *
 */
class ResultOrderForDcQueueListener implements Response.Listener<String> {

    final OrderModel orderModel;

    ResultOrderForDcQueueListener(OrderModel orderModel) {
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
                ResultOrderForDcQueueResponse resultResponse = JSON.parseObject(response, new TypeReference<ResultOrderForDcQueueResponse>() {
                });
                if (resultResponse != null) {
                    // checkResponse runs on the whole reply before the data block is read, whether
                    // or not that block is present.
                    CommonUtils.checkResponse(resultResponse);
                    ResultOrderForDcQueue resultOrderForDcQueue = resultResponse.getData();
                    if (resultOrderForDcQueue != null) {
                        if (resultOrderForDcQueue.isSubmitStatus()) {
                            BusProvider.getBus().post(new ResultOrderEvent(true));
                            // Returning prevents the failure event at the end from following the
                            // success event.
                            return;
                        } else {
                            if (resultOrderForDcQueue.getErrMsg() != null && !resultOrderForDcQueue.getErrMsg().equals("")) {
                                CommonUtils.showMessage(resultOrderForDcQueue.getErrMsg());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception thrown inside the try is printed, and the method falls through to
                // the failure event.
                ex.printStackTrace();
            }
        }
        // 返回失败消息给发起者
        BusProvider.getBus().post(new ResultOrderEvent(false));
    }
}
