/*
 * Parses the cancel-order reply and turns it into one CancelOrderEvent on the bus, or into a
 * repeat of the cancel when the server sends a new session id. The orderId field is kept so that
 * OrderModel.cancelOrder can be called again for the same order once the stored session code has
 * been replaced.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.CancelOrderEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;

class CancelOrderListener
        implements Response.Listener<String> {
    final OrderModel model;
    final String orderId;

    CancelOrderListener(OrderModel model, String orderId) {
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String response) {

        if (response != null) {

            try {

                LyBaseResponse cancelResponse = JSON
                        .parseObject(response, new CancelOrderResponseType(this));
                // The session id is checked before the status, so a reply that carries one posts
                // no event; it only refreshes the session and repeats the request.
                if (cancelResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(cancelResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    model.cancelOrder(orderId);
                    // Returning here keeps the false event at the end from firing while the
                    // repeated cancel is still pending.
                    return;

                } else if (cancelResponse.isStatus()) {

                    BusProvider.getInstance().post(
                            new CancelOrderEvent(true));
                    return;

                } else {

                    // A false status reaches checkResponse and then drops through to the false
                    // event below.
                    CommonUtils.checkResponse(cancelResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // Reached on a null reply, a false status, or any exception in parsing or handling,
        // including a null parse result, so each path without a return posts exactly one false
        // event.
        BusProvider.getInstance().post(new CancelOrderEvent(false));

    }

}
