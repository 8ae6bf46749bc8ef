/*
 * Wraps one FlightQueryOrder in its own object. The only constructor requires the value, stores
 * the reference as given, and the setter can replace it afterwards without checks.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.FlightQueryOrder;

public class FlightQueryOrderEvent {
    private FlightQueryOrder flightQueryOrder;

    public FlightQueryOrderEvent(FlightQueryOrder flightQueryOrder){
        this.flightQueryOrder = flightQueryOrder;
    }

    public FlightQueryOrder getFlightQueryOrder() {
        return flightQueryOrder;
    }

    public void setFlightQueryOrder(FlightQueryOrder flightQueryOrder) {
        this.flightQueryOrder = flightQueryOrder;
    }
}
