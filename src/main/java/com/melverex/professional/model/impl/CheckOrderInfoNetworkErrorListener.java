/*
 * Handles a network failure of the check-order-info request by logging the message, hiding the
 * loading indicator and posting CheckOrderInfoEvent(false).
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.utils.CommonUtils;

class CheckOrderInfoNetworkErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    CheckOrderInfoNetworkErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();
        // This is the same false event that the success listener posts when the check fails, so
        // subscribers see one failure signal for both cases.
        BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
    }
}
