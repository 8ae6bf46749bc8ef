package com.melverex.professional.model.impl;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.utils.CoreUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * POST body of the agent order steps that name one order (detail, cancel, delete): orderId is sent
 * in an encrypted, encoded query field.
 */
class OrderIdRequest
        extends CookieStringRequest {
    final OrderModel model;
    final String orderId;

    /**
     * The caller picks the URL and method; the body always holds only orderId.
     */
    OrderIdRequest(OrderModel model, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String orderId) {
        super(method, url, listener, errorListener);
        this.model = model;
        this.orderId = orderId;
    }

    @Override
    protected Map<String, String> getParams() {

        // The TreeMap sorts parameter names, but only the single query key is added.
        Map map = new TreeMap();

        JSONObject params = new JSONObject();
        // Detail, cancel and delete send exactly this body; only the URL tells them apart.
        params.put("orderId", orderId);

        // The encrypted JSON is encoded so it can be sent as a form parameter value.
        map.put("query",
                encodeParam(CoreUtils
                        .encrypt(params.toJSONString())));

        return map;
    }
}
