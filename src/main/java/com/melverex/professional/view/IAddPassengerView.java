/*
 * Contract an add-passenger screen implements: supplies the passenger typed into its form and
 * learns when adding succeeded.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.greendao.Passenger;

/**
 * 添加乘客View接口
 */
public interface IAddPassengerView extends BaseView {
    void onPassengerAdded();

    Passenger getPassengerFromForm();
}
