/*
 * Wraps one GetPassengers value. The no-argument constructor leaves it null until setPassengers is
 * called, while the other constructor stores it directly.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.GetPassengers;

public class GetPassengersEvent {

    private GetPassengers passengers;

    public GetPassengersEvent(){}

    public GetPassengersEvent(GetPassengers passengers){
        this.passengers = passengers;
    }

    public GetPassengers getPassengers() {
        return passengers;
    }

    public void setPassengers(GetPassengers passengers) {
        this.passengers = passengers;
    }
}
