package com.melverex.professional.model;

import android.app.Activity;

import com.melverex.professional.model.entities.Passenger;

public interface IEditPassengerModel {

    void deletePassenger(Activity activity);

    void editPassenger(Activity activity, Passenger newPassenger);
}
