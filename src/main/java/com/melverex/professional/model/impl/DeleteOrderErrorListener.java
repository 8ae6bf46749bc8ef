/*
 * Handles a network failure of the delete-order request: logs the error, hides the loading
 * indicator and posts DeleteOrderEvent(false) on the bus.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.DeleteOrderEvent;
import com.melverex.professional.utils.CommonUtils;

class DeleteOrderErrorListener
        implements Response.ErrorListener {
    final OrderModel model;

    DeleteOrderErrorListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());

        CommonUtils.dismissLoading();

        // The local order record is left untouched here; only a confirmed delete removes it.
        BusProvider.getInstance().post(new DeleteOrderEvent(false));
    }
}
