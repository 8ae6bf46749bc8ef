package com.melverex.professional.view;

import android.graphics.Bitmap;

import com.melverex.professional.app.BaseView;

/**
 * 填写订单页面View接口
 */
public interface IFillOrderView extends BaseView {
    /**
     * Displays the captcha the user must answer before the order is submitted.
     */
    void showCaptcha(Bitmap captchaBmp);

    /**
     * Shows how long the order is expected to wait in the queue.
     */
    void showWaitTime(int waitTime);

    void showMessage(String message);

    void showOrderSuccess();

    /**
     * Signals the order did not go through, separately from showMessage text.
     */
    void showOrderFailure();

    /**
     * The contact phone number as typed.
     */
    String getContactPhone();
}
