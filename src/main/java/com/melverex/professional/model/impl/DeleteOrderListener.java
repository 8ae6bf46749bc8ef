/*
 * Handles the delete-order reply and keeps the server and the local database in step. A reply with
 * a session id stores the new session code and repeats OrderModel.deleteOrder for the same
 * orderId. A true status removes the order from the local Order table and posts
 * DeleteOrderEvent(true). Every other outcome posts DeleteOrderEvent(false).
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.DeleteOrderEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.utils.LyRequestManager;

class DeleteOrderListener
        implements Response.Listener<String> {
    final OrderModel model;
    final String orderId;

    DeleteOrderListener(OrderModel model, String orderId) {
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(String response) {

        if (response != null) {

            try {

                LyBaseResponse deleteResponse = JSON
                        .parseObject(response, new DeleteOrderResponseType(this));
                // The session id is checked before the status, so a reply carrying one neither
                // deletes locally nor posts an event.
                if (deleteResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(deleteResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    // The retry reuses the stored orderId; the return prevents the false event
                    // from being posted for this reply.
                    model.deleteOrder(orderId);
                    return;

                } else if (deleteResponse.isStatus()) {

                    // The local row keyed by orderId is removed only after the server reports
                    // success, and before the success event is posted.
                    DatabaseManager
                            .getInstance()
                            .getDaoSession()
                            .getOrderDao()
                            .deleteByKey(orderId);

                    BusProvider.getInstance().post(
                            new DeleteOrderEvent(true));
                    return;

                } else {

                    // A false status goes through checkResponse, and then control falls to the
                    // false event below.
                    CommonUtils.checkResponse(deleteResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // Reached on a null reply, a false status or an exception, including a failure in the
        // local delete, so the success event is never followed by this one.
        BusProvider.getInstance().post(new DeleteOrderEvent(false));

    }

}
