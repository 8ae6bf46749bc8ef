/*
 * Builds the POST form for the order-list query: the phone, the order id string and two fixed
 * filter values go into one JSON object, which is encrypted and encoded into a single query field.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.utils.CoreUtils;

import java.util.Map;
import java.util.TreeMap;

class GetOrderListRequest
        extends CookieStringRequest {
    final OrderModel model;
    final String phone;
    final String orders;

    GetOrderListRequest(OrderModel model, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String phone, String orders) {
        super(method, url, listener, errorListener);
        this.model = model;
        this.phone = phone;
        this.orders = orders;
    }

    @Override
    protected Map<String, String> getParams() {

        // A TreeMap keeps the form fields sorted by key; only the query field is ever set.
        Map map = new TreeMap();

        JSONObject params = new JSONObject();
        params.put("phone", phone);
        params.put("orderidstr", orders);
        params.put("orderStatus", "all");
        // orderStatus is always sent as the literal all, and source as the number 0.
        params.put("source", Integer.valueOf(0));


        // The JSON text is passed through CoreUtils.encrypt and then encodeParam, so the server
        // receives one opaque value instead of four separate fields.
        map.put("query",
                encodeParam(CoreUtils.encrypt(params.toJSONString())));

        return map;
    }
}
