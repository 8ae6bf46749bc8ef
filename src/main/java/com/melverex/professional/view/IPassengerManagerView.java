/*
 * Contract a passenger list screen implements to receive the passengers it should display.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.greendao.Passenger;

import java.util.List;

/**
 * 乘客列表View接口
 */
public interface IPassengerManagerView extends BaseView  {
    void showPassengers(List<Passenger> passengers);
}
