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

    void showConfirmDialog(String message);

    void clearRandCode();

    /**
     * Shows the price dialog of PublicData's price detail.
     */
    void showPriceDetail();

    /**
     * The contact phone number as typed.
     */
    String getContactPhone();
}
