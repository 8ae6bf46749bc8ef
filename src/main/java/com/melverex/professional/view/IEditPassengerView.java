/*
 * Contract for an edit-passenger screen: supplies the edited passenger, shows that the edit
 * succeeded, and can navigate back.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.greendao.Passenger;

/**
 * 编辑乘客View接口
 */
public interface IEditPassengerView extends BaseView {
    Passenger getEditedPassenger();

    void navigateBack();

    void showEditSuccess();
}
