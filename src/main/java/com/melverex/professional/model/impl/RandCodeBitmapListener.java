/*
 * Forwards a downloaded captcha bitmap to bus subscribers inside a RefreshRandCodeEvent. Both
 * branches post the same event type. A null bitmap therefore reaches subscribers as
 * RefreshRandCodeEvent(null), the same signal RandCodeErrorListener sends when the download fails.
 */
package com.melverex.professional.model.impl;

import android.graphics.Bitmap;

import com.android.volley.Response;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.event.RefreshRandCodeEvent;

/**
 * 验证码图片Response.Listener
 * <p/>
 */
class RandCodeBitmapListener implements Response.Listener<Bitmap> {
    final OrderModel orderModel;

    RandCodeBitmapListener(OrderModel orderModel) {
        this.orderModel = orderModel;
    }

    /**
     * callback method.
     *
     * @param response 验证码Bitmap
     */
    @Override
    public void onResponse(Bitmap response) {
        if (response != null) {
            BusProvider.getBus().post(new RefreshRandCodeEvent(response));
        } else {
            BusProvider.getBus().post(new RefreshRandCodeEvent(null));
        }
    }
}
