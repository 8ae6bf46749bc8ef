/*
 * Handles a network failure of the refund request by logging the message, hiding the loading
 * indicator and posting RefundOrderEvent(false).
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.RefundOrderEvent;
import com.melverex.professional.utils.CommonUtils;

class RefundOrderErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    RefundOrderErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());

        CommonUtils.dismissLoading();

        // No retry is made on a transport error; only the success listener repeats the refund, and
        // only after a session renewal.
        BusProvider.getInstance().post(new RefundOrderEvent(false));
    }
}
