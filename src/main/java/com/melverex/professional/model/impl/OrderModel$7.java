package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * Network failure for the order check: hides the loading indicator and posts false, as a failed
 * check does.
 */
class OrderModel$7
        implements Response.ErrorListener {
    final OrderModel model;

    OrderModel$7(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        com.android.volley.VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();
        BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
    }
}
