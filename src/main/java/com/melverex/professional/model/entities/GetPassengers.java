/*
 * Carries a passenger list, as greendao Passenger entities, together with an exMsg text. The list
 * is stored by reference, so changes made through the getter show up in this object too.
 */
package com.melverex.professional.model.entities;

import com.melverex.professional.greendao.Passenger;
import java.io.Serializable;
import java.util.List;

public class GetPassengers implements Serializable {
    private List<Passenger> normal_passengers;
    private String exMsg;

    public List<Passenger> getNormal_passengers() {
        return normal_passengers;
    }

    public String getExMsg() {
        return exMsg;
    }

    public void setNormal_passengers(List<Passenger> normal_passengers) {
        this.normal_passengers = normal_passengers;
    }

    public void setExMsg(String exMsg) {
        this.exMsg = exMsg;
    }
}
