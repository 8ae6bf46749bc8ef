/*
 * Handles a network failure of the order-detail request by logging the message, hiding the loading
 * indicator and posting a GetOrderDetailEvent with null data.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.GetOrderDetailEvent;
import com.melverex.professional.utils.CommonUtils;

class GetOrderDetailErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    GetOrderDetailErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());

        CommonUtils.dismissLoading();

        // A null payload is the failure signal, because the success listener posts the detail data
        // in the same event type.
        BusProvider.getInstance().post(new GetOrderDetailEvent(null));
    }
}
