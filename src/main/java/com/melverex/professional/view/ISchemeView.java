package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

public interface ISchemeView extends BaseView {
    /**
     * Shows the result of the scheme request.
     */
    void showSchemeResult();
}
