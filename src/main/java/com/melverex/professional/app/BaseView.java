package com.melverex.professional.app;

/**
 * What every screen offers its presenter; BaseActivity implements all of it.
 */
public interface BaseView {
    void showLoading();

    void hideLoading();

    void showProgress();

    void dismissProgress();

    void hideProgress();

    void showRefreshing();

    void hideRefreshing();

    void openActivity(Class<?> cls);

    /**
     * true keeps the current screen open under the new one; false closes it.
     */
    void openActivity(Class<?> cls, boolean keep);

    void openActivityWithFlag(Class<?> cls, boolean keep);

    void showMessage(String message);

    /**
     * In BaseActivity this goes through goBack, so it closes the screen unless the screen
     * overrides it.
     */
    void navigateBack();
}
