package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

public interface IWXEntryView extends BaseView {
    /**
     * The code was sent: the wait before another one may be asked for starts.
     */
    void startCaptchaCountdown();

    void showSignedIn();
}
