/*
 * Wraps one FlightListOrder in its own object. The constructor stores the reference as given and
 * the setter can swap it later, with no null check.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.FlightListOrder;

public class FlightListOrderEvent {
    private FlightListOrder flightListOrder;

    public FlightListOrderEvent(FlightListOrder flightListOrder){
        this.flightListOrder = flightListOrder;
    }

    public FlightListOrder getFlightListOrder() {
        return flightListOrder;
    }

    public void setFlightListOrder(FlightListOrder flightListOrder) {
        this.flightListOrder = flightListOrder;
    }
}
