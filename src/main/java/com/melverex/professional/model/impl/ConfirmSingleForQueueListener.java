/*
 * Handles the JSON reply to the order-confirmation step and decides whether the booking flow moves
 * on to polling the queue or ends in failure. A true submit status hands control back to
 * OrderModel.queryOrderWaitTime, which issues the next request. Every other outcome falls through
 * to one ResultOrderEvent(false) posted on the bus: a null body, a parse exception, a null parsed
 * object, missing data or a false status.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.entities.ConfirmSingleForQueue;
import com.melverex.professional.model.event.ResultOrderEvent;
import com.melverex.professional.model.response.ConfirmSingleForQueueResponse;
import com.melverex.professional.utils.CommonUtils;

/**
 * 提交订单--确认下单，第一步
 *
 */
class ConfirmSingleForQueueListener implements Response.Listener<String> {

    /**
     * Owning model, used only to start the next step after a successful confirmation.
     */
    final OrderModel orderModel;

    ConfirmSingleForQueueListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method.
     *
     * @param response 12306返回的Json结果
     */
    @Override
    public void onResponse(String response) {
        VolleyLog.v("Response:%s", response);
        if (response != null) {
            try {
                // A body that is not valid JSON makes this throw, which the catch below turns into
                // the failure event.
                ConfirmSingleForQueueResponse confirmResponse = JSON.parseObject(response, new TypeReference<ConfirmSingleForQueueResponse>() {
                });
                if (confirmResponse != null) {
                    CommonUtils.checkResponse(confirmResponse);
                    ConfirmSingleForQueue confirmSingleForQueue = confirmResponse.getData();
                    if (confirmSingleForQueue != null) {
                        if (confirmSingleForQueue.isSubmitStatus()) {
                            // 查询排队等待时间
                            orderModel.queryOrderWaitTime();
                            // Returning here keeps the failure event at the end of the method from
                            // being posted after a successful hand-off.
                            return;
                        } else {
                            // A null or empty server message is not shown, but the failure event
                            // is still posted below.
                            if (confirmSingleForQueue.getErrMsg() != null && !confirmSingleForQueue.getErrMsg().equals("")) {
                                CommonUtils.showMessage(confirmSingleForQueue.getErrMsg());
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                // Exceptions are only printed, and control continues to the failure event.
                ex.printStackTrace();
            }
        }
        // 返回失败消息给发起者
        BusProvider.getBus().post(new ResultOrderEvent(false));
    }
}
