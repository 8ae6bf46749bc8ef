/*
 * Contract a login screen implements to display a captcha image and report login success or
 * failure.
 */
package com.melverex.professional.view;

import android.graphics.Bitmap;

import com.melverex.professional.app.BaseView;

/**
 * LoginView接口
 */
public interface ILoginView extends BaseView {

    void showLoginCaptcha(Bitmap bitmap);

    void showLoginSuccess();

    void showLoginFailure();
}
