/*
 * Turns the refund reply into one RefundOrderEvent on the bus or into a repeat of
 * OrderModel.refundOrder. A session id in the reply is passed through CoreUtils.code, stored in
 * LyRequestManager, and the refund is sent again. A true status posts success; anything else,
 * including a null reply or an exception during parsing, posts false.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.RefundOrderEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;

/**
 * Handles the refund reply, keeping orderId so the refund can be sent again after a session
 * renewal.
 */
class RefundOrderListener
        implements Response.Listener<String> {
    final OrderModel model;
    final String orderId;

    RefundOrderListener(OrderModel model, String orderId) {
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String response) {

        if (response != null) {

            try {

                LyBaseResponse refundResponse = JSON
                        .parseObject(response, new RefundOrderResponseType(this));
                // The session check comes before the status, so a reply carrying a session id is
                // reported neither as success nor as failure.
                if (refundResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(refundResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    model.refundOrder(orderId);
                    // The return keeps the false event below from being posted while the repeated
                    // refund is pending.
                    return;

                } else if (refundResponse.isStatus()) {

                    BusProvider.getInstance().post(
                            new RefundOrderEvent(true));
                    return;

                } else {

                    // checkResponse receives the rejected reply, and control then drops to the
                    // false event.
                    CommonUtils.checkResponse(refundResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // Reached on a null reply, a false status or any exception, such as a null parse result.
        BusProvider.getInstance().post(new RefundOrderEvent(false));

    }

}
