/*
 * Parses the order-detail reply and posts its data in a GetOrderDetailEvent, or repeats the
 * request after a session renewal. The orderId is kept so that OrderModel.getOrderDetail can be
 * called again for the same order after the new session code is stored. Failures post the event
 * with null.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.GetOrderDetailEvent;
import com.melverex.professional.model.response.GetOrderDetailResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;

class GetOrderDetailListener
        implements Response.Listener<String> {
    final OrderModel model;
    final String orderId;

    GetOrderDetailListener(OrderModel model, String orderId) {
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String response) {


        if (response != null) {

            try {

                GetOrderDetailResponse orderDetailResponse = JSON.parseObject(response,
                        new GetOrderDetailResponseType(this));

                // The session id takes precedence over the status: a reply carrying one refreshes
                // the session and repeats the detail request without posting an event.
                if (orderDetailResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(orderDetailResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    model.getOrderDetail(orderId);
                    return;

                } else if (orderDetailResponse.isStatus()) {

                    // The data is posted as returned; if the status is true but getData is null,
                    // subscribers get null, just as they do on failure.
                    BusProvider.getInstance().post(
                            new GetOrderDetailEvent(orderDetailResponse.getData()));
                    return;

                } else {

                    // A false status is passed to checkResponse before the null event is posted
                    // below.
                    CommonUtils.checkResponse(orderDetailResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // Null reply, false status and any exception, such as a null parse result, all end with a
        // null-data event.
        BusProvider.getInstance().post(new GetOrderDetailEvent(null));

    }

}
