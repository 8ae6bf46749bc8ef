/*
 * Contract for adding a passenger in the context of an activity.
 */
package com.melverex.professional.model;

import android.app.Activity;

public interface IAddPassengerModel {

    void addPassenger(Activity activity);
}
