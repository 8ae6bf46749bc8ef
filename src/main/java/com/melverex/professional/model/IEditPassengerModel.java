/*
 * Contract for deleting a passenger and for replacing one with newPassenger's details.
 */
package com.melverex.professional.model;

import android.app.Activity;

import com.melverex.professional.greendao.Passenger;

public interface IEditPassengerModel {

    void deletePassenger(Activity activity);

    void editPassenger(Activity activity, Passenger newPassenger);
}
