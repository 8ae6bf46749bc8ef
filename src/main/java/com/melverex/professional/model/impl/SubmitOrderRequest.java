/*
 * Builds the form for submitting an order from fixed flags, passenger strings and the submit token
 * taken from the PublicData singleton, plus the verification code passed in by the caller.
 * Parameters are keyed in a TreeMap, so they come out sorted by name.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;

import java.util.Map;
import java.util.TreeMap;

class SubmitOrderRequest extends CookieStringRequest {
    final OrderModel orderModel;
    final String code;

    SubmitOrderRequest(OrderModel orderModel, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String code) {
        super(url, listener, errorListener);
        this.orderModel = orderModel;
        this.code = code;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> map = new TreeMap<>();
        map.put("cancel_flag", "2");
        map.put("bed_level_order_num", "000000000000000000000000000000");

        // The shared values are read here rather than in the constructor, so they reflect
        // PublicData at the moment the request body is built.
        String passengerStr = PublicData.getInstance().getSerialNo();
        map.put("passengerTicketStr", encodeParam(passengerStr));

        String oldPassengerStr = PublicData.getInstance().getPayInfo();
        map.put("oldPassengerStr", encodeParam(oldPassengerStr));
        map.put("tour_flag", "dc");
        map.put("randCode", encodeParam(code));
        // _json_att is sent empty and left unencoded, like the fixed literal flags above.
        map.put("_json_att", "");
        map.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
        return map;
    }
}
