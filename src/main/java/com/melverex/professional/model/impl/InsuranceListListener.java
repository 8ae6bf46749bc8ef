/*
 * Parses the insurance-list reply. A session id stores the new code and repeats
 * OrderModel.getInsuranceList, which takes no arguments, so no request state is kept. A true
 * status with data records the show-price flag in the PublicData singleton and posts the list.
 * Everything else posts InsuranceListEvent(null).
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.InsuranceListEvent;
import com.melverex.professional.model.response.InsuranceListResponse;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.CoreUtils;
import com.melverex.professional.utils.LyRequestManager;

class InsuranceListListener
        implements Response.Listener<String> {
    final OrderModel model;

    InsuranceListListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(String response) {


        if (response != null) {

            try {

                InsuranceListResponse insuranceListResponse =
                        JSON.parseObject(response,
                                new InsuranceListResponseType(this));

                // The session check comes first, so a reply carrying a session id changes neither
                // the price flag nor posts an event.
                if (insuranceListResponse.getSession_id() != null) {

                    // New session from the server: store it and repeat the request
                    String session = CoreUtils.code(insuranceListResponse
                            .getSession_id());

                    LyRequestManager.getInstance().setCode(
                            session);
                    model.getInsuranceList();
                    return;

                } else if (insuranceListResponse.isStatus()
                        && insuranceListResponse.getData() != null) {

                    // The flag is stored before the event is posted, so it already holds this
                    // reply's value when subscribers receive the event.
                    PublicData.getInstance().setShowInsurancePrice(
                            insuranceListResponse.getData().isShowPrice());

                    // Only the inner list is posted, not the wrapper; that list may still be null.
                    BusProvider.getInstance().post(
                            new InsuranceListEvent(insuranceListResponse.getData()
                                    .getList()));
                    return;

                } else {

                    // This branch also runs when the status is true but the data is null, so
                    // checkResponse can see a reply whose status is true.
                    CommonUtils.checkResponse(insuranceListResponse);
                }

            } catch (Exception e) {

                e.printStackTrace();
                com.android.volley.VolleyLog.e("Error: ", e.getMessage());
            }
        }

        // A null reply, a rejected reply or an exception all leave the stored price flag unchanged
        // and post a null list.
        BusProvider.getInstance().post(new InsuranceListEvent(null));

    }
}
