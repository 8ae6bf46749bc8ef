/*
 * Mutable holder for a GetPassengers value. The no-argument constructor leaves the value null
 * until setPassengers is called.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.GetPassengers;

public class PassengerEvent {
    private GetPassengers passengers;

    public PassengerEvent() {
    }

    public PassengerEvent(GetPassengers passengers) {
        this.passengers = passengers;
    }

    public GetPassengers getPassengers() {
        return passengers;
    }

    public void setPassengers(GetPassengers passengers) {
        this.passengers = passengers;
    }
}
