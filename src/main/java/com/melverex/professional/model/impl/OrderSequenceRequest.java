/*
 * Builds the form body for the queue-result request. It sends the order id that
 * QueryOrderWaitTimeListener saved in PublicData's pay-account slot, along with the submit token
 * taken from the booking page. It has to be sent after the wait-time poll returns -1, because that
 * poll is where the order id is stored.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;

import java.util.Map;
import java.util.TreeMap;

/**
 * 获取订单查询请求
 *
 */
class OrderSequenceRequest extends CookieStringRequest {

    final OrderModel orderModel; // 保留Model实例对象

    OrderSequenceRequest(
            OrderModel orderModel,
            String url,
            Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.orderModel = orderModel;
    }

    @Override
    protected Map<String, String> getParams() {
        // 表单数据
        Map<String, String> params = new TreeMap<String, String>();
        // The key is orderSequence_no while the value comes from getPayAccount, which holds the
        // order id saved on a wait time of -1.
        params.put("orderSequence_no", encodeParam(PublicData.getInstance().getPayAccount()));
        params.put("REPEAT_SUBMIT_TOKEN", encodeParam(PublicData.getInstance().getSubmitToken()));
        params.put("_json_att", "");
        return params;
    }
}
