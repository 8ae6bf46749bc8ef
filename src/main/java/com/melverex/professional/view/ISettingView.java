package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

/**
 * 设置View接口
 */
public interface ISettingView extends BaseView {

    /**
     * Confirms that the settings have been stored.
     */
    void showSettingSaved();
}
