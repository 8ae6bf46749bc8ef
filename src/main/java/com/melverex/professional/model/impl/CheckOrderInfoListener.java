/*
 * Handles the check-order-info reply. When the returned data reports the order as submittable, it
 * starts the next step through OrderModel.getQueueCount and posts nothing; otherwise it shows the
 * server's error message and posts CheckOrderInfoEvent(false). Unlike the cancel, delete and
 * detail listeners, it has no session-renewal branch.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.entities.CheckOrderInfo;
import com.melverex.professional.model.event.CheckOrderInfoEvent;
import com.melverex.professional.model.response.CheckOrderInfoResponse;
import com.melverex.professional.utils.CommonUtils;

class CheckOrderInfoListener
        implements Response.Listener<String> {
    final OrderModel model;

    CheckOrderInfoListener(OrderModel model) {
        this.model = model;
    }

    @Override
    public void onResponse(String response) {

        VolleyLog.v("Response:%s", response);

        if (response != null) {
            try {

                CheckOrderInfoResponse checkResponse = JSON.parseObject(response, new CheckOrderInfoResponseType(this));
                if (checkResponse != null) {

                    // checkResponse runs on every non-null parse result before the data is read,
                    // including replies that go on to succeed.
                    CommonUtils.checkResponse(checkResponse);
                    CheckOrderInfo checkOrderInfo = checkResponse.getData();
                    if (checkOrderInfo != null) {
                        if (checkOrderInfo.isSubmitStatus()) {
                            // On success the flow continues with the queue-count request instead
                            // of posting an event, and the return skips the false event.
                            model.getQueueCount();
                            return;
                        }
                        // With no server message, a fixed prompt to go back and book again is
                        // shown instead.
                        if (checkOrderInfo.getErrMsg() == null)
                            CommonUtils.showToast("请返回重新订票");
                        else
                            CommonUtils.showToast(checkOrderInfo.getErrMsg());
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null reply, a null parse result, null data, a false submit status or an exception all
        // end here with a false event.
        BusProvider.getInstance().post(new CheckOrderInfoEvent(false));
    }

}
