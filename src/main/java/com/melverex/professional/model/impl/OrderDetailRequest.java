/*
 * Builds a cookie-carrying string request whose single form parameter, order_detail, holds the
 * caller's content after it has been passed through CoreUtils.encrypt and then encodeParam.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.utils.CoreUtils;

import java.util.Map;
import java.util.TreeMap;

class OrderDetailRequest extends CookieStringRequest {
    final OrderModel orderModel;
    final String content;

    OrderDetailRequest(OrderModel orderModel, int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener, String content) {
        super(method, url, listener, errorListener);
        this.orderModel = orderModel;
        this.content = content;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new TreeMap<>();
        // Encryption runs before encoding, so the encoded value is the ciphertext and not the raw
        // content.
        params.put("order_detail", encodeParam(CoreUtils.encrypt(content)));
        return params;
    }
}
