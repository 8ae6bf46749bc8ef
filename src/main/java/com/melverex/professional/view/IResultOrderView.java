/*
 * Lets the presenter show and hide the screen's loading indicator.
 */
package com.melverex.professional.view;

public interface IResultOrderView {

    void showLoading();
    void hiddenLoading();
}
