/*
 * Contract for loading the passenger list for an activity.
 */
package com.melverex.professional.model;

import android.app.Activity;

public interface IPassengerManagerModel {
    void getPassengers(Activity activity);
}
