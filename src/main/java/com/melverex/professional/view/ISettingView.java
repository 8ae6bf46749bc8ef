package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

/**
 * 设置View接口
 */
public interface ISettingView extends BaseView {

    /**
     * The user has signed out.
     */
    void showSignedOut();
}
