/*
 * Handles a network failure of the insurance-list request by logging the message, hiding the
 * loading indicator and posting an InsuranceListEvent with a null list.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.InsuranceListEvent;
import com.melverex.professional.utils.CommonUtils;

class InsuranceListErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    InsuranceListErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());

        CommonUtils.dismissLoading();

        // A null list is the failure signal that the success listener also uses when it cannot
        // post data.
        BusProvider.getInstance().post(new InsuranceListEvent(null));
    }
}
