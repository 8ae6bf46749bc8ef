/*
 * Parses the order-list reply and posts its data in a GetOrderListEvent, or repeats the list query
 * after a session renewal. The phone and orders values are the same arguments the query was made
 * with; they are kept so OrderModel.getOrderList can be called again unchanged once the new
 * session code is stored.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.GetOrderListEvent;
import com.melverex.professional.model.response.GetOrderListResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;

class GetOrderListListener
        implements Response.Listener<String> {
    /**
     * The model is needed here to start the repeated list request.
     */
    final OrderModel model;
    final String phone;
    final String orders;

    GetOrderListListener(OrderModel model, String phone, String orders) {
        this.model = model;
        this.phone = phone;
        this.orders = orders;
    }

    @Override
    public void onResponse(String response) {

        if (response != null) {
            try {

                GetOrderListResponse orderListResponse = JSON.parseObject(response,
                        new GetOrderListResponseType(this));
                // The session branch comes first, so a reply carrying a session id never posts an
                // event; it only stores the code and repeats the query.
                if (orderListResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(orderListResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    model.getOrderList(phone,
                            orders);
                    return;

                } else if (orderListResponse.isStatus()) {

                    // The data is posted without a null check, so a true status with no data still
                    // yields a null-data event.
                    BusProvider.getInstance().post(
                            new GetOrderListEvent(orderListResponse.getData()));
                    return;

                } else {

                    // A false status goes through checkResponse and then falls through to the null
                    // event.
                    CommonUtils.checkResponse(orderListResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // Reached on a null reply, a false status or any exception, including a null parse result.
        BusProvider.getInstance().post(new GetOrderListEvent(null));

    }

}
