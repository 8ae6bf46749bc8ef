package com.melverex.professional.model.impl;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.InitDcEvent;
import com.melverex.professional.utils.CommonUtils;

/**
 * 进入预订页面业务错误
 *
 */
class InitDcErrorListener implements Response.ErrorListener {
    /**
     * Held for the model but never read in this class.
     */
    final OrderModel orderModel;

    InitDcErrorListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method that an error has been occurred with the
     * provided error code and optional user-readable message.
     *
     * @param error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // A transport error clears the loading indicator. Subscribers then get the same false
        // event as a failed page parse.
        VolleyLog.e("Error: ", error.getMessage());
        CommonUtils.dismissLoading();
        // 发送进入预定页面失败信息给发起者
        BusProvider.getBus().post(new InitDcEvent(false));
    }
}
