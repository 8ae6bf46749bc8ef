/*
 * Handles a network failure of the order-list request by logging the message, hiding the loading
 * indicator and posting a GetOrderListEvent with null data.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.GetOrderListEvent;
import com.melverex.professional.utils.CommonUtils;

class GetOrderListErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    GetOrderListErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());

        CommonUtils.dismissLoading();

        // Null is the failure signal, since the success path posts the list data in the same event
        // type.
        BusProvider.getInstance().post(new GetOrderListEvent(null));
    }
}
