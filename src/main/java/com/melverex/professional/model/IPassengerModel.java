/*
 * Declares passenger list, add, edit and delete calls; each one takes an int tag.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;
import com.melverex.professional.greendao.Passenger;

public interface IPassengerModel extends BaseModel {
    void getPassengers(int tag);

    void addPassenger(int tag);

    void editPassenger(Passenger passenger, int tag);

    void deletePassenger(int tag);
}
