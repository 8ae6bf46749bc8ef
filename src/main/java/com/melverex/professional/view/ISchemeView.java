package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

public interface ISchemeView extends BaseView {
    /**
     * Starts the app normally, from the splash screen.
     */
    void openSplash();
}
