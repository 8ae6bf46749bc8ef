/*
 * Builds the form body for the order-confirmation POST. Most values come from the PublicData
 * singleton: the submit token, check key and left-ticket value that InitDcListener stores after
 * parsing the booking page, plus the getSerialNo, getPayInfo and getRandCode values. The train's
 * location code is the only value taken from the request's own fields. The request therefore has
 * to be sent after the booking page has been parsed, or those fields carry whatever PublicData
 * held before.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.TrainItem;

import java.util.Map;
import java.util.TreeMap;

/**
 * 提交订单--确认下单，第一步
 *
 */
class ConfirmSingleRequest extends CookieStringRequest {

    final OrderModel orderModel; // 保留Model实例对象
    final TrainItem train;

    ConfirmSingleRequest(
            OrderModel orderModel,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener,
            TrainItem train) {
        super(url, listener, errorListener);
        this.orderModel = orderModel;
        this.train = train;
    }


    /**
     * The TreeMap keeps the form fields in alphabetical order by key.
     */
    @Override
    protected Map<String, String> getParams() {
        // 表单数据
        Map<String, String> params = new TreeMap<>();
        params.put("passengerTicketStr", encodeParam(PublicData.getInstance().getSerialNo()));
        params.put("oldPassengerStr", encodeParam(PublicData.getInstance().getPayInfo()));
        params.put("randCode", encodeParam(PublicData.getInstance().getRandCode()));

        // purpose_codes and roomType are fixed literals and are not passed through encodeParam.
        params.put("purpose_codes", "00");
        params.put("key_check_isChange", encodeParam(PublicData.getInstance().getPayToken()));
        params.put("leftTicketStr", encodeParam(PublicData.getInstance().getOrderNo()));
        params.put("train_location", encodeParam(train.getQueryLeftNewDTO().getLocation_code()));
        params.put("roomType", "00");
        params.put("dwAll", "N");
        // Sent with an empty value rather than left out, so the key still appears in the form.
        params.put("_json_att", "");
        params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
        return params;
    }
}
