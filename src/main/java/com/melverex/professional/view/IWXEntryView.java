package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

public interface IWXEntryView extends BaseView {
    /**
     * Outcome of the WeChat entry callback: success or error.
     */
    void showWxSuccess();

    void showWxError();
}
