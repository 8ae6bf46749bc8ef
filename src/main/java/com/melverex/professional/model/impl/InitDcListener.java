/*
 * Scrapes the HTML of the booking page with four regular expressions and stores the tokens that
 * later order requests read. If a dynamic script path is found, a separate request for that script
 * is queued, and its reply and errors are only logged. The submit token, check key and
 * ypInfoDetail value are written to PublicData only when all three are present. That case posts
 * InitDcEvent(true); every other case, including a null body, posts InitDcEvent(false), so
 * subscribers should read these tokens only after a true event.
 */
package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.curl.CookieStringRequest;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.InitDcEvent;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.RequestManager;

/**
 * 提交订单，进入预订页面信息
 *
 */
class InitDcListener implements Response.Listener<String> {
    final OrderModel orderModel;

    InitDcListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method.
     *
     * @param response 12306返回的Json结果
     */
    @Override
    public void onResponse(String response) {
        VolleyLog.v("Response:%s", response);
        if (response != null) {
            // Each pattern has one capture group of letters and digits only, so a value with any
            // other character, such as a hyphen or underscore, does not match.
            String dynamicJsUrl = CommonUtils.findFirstMatch(response, "/otn/dynamicJs/([A-Za-z0-9]+)\"");
            String submitToken = CommonUtils.findFirstMatch(response, "globalRepeatSubmitToken = '([A-Za-z0-9]+)'");
            String payToken = CommonUtils.findFirstMatch(response, "key_check_isChange':'([A-Za-z0-9]+)'");
            String orderNo = CommonUtils.findFirstMatch(response, "ypInfoDetail':'([A-Za-z0-9]+)'");
            if (dynamicJsUrl != null) {
                // The script request runs on its own, and its outcome has no effect on which
                // InitDcEvent is posted below.
                CookieStringRequest cookieStringRequest = new CookieStringRequest(
                        "https://kyfw.12306.cn/otn/dynamicJs/" + dynamicJsUrl,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                VolleyLog.v("Response:%s", response);
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                VolleyLog.e("Error: ", error.getMessage());
                            }
                        }
                );
                RequestManager.getInstance().addRequest(cookieStringRequest);
            }
            // A page that yields only some of the three tokens writes nothing to PublicData and
            // ends in the failure event.
            if (submitToken != null && payToken != null && orderNo != null) {
                PublicData.getInstance().setSubmitToken(submitToken);
                // The ypInfoDetail value is stored under the order-number slot, where
                // TrainQueryParamsRequest and ConfirmSingleRequest read it as the left-ticket
                // value.
                PublicData.getInstance().setOrderNo(orderNo);
                PublicData.getInstance().setPayToken(payToken);
                // 发送进入预定页面成功的信息给model发起者
                BusProvider.getBus().post(new InitDcEvent(true));
                // Returning skips the failure event at the end of the method.
                return;
            }
        }
        // 发送进入预定页面失败信息给发起者
        BusProvider.getBus().post(new InitDcEvent(false));
    }
}
