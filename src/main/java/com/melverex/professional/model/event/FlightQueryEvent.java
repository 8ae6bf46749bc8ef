/*
 * Wraps one FlightQuery. The constructor stores it as given and the setter replaces it, and
 * neither checks for null.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.FlightQuery;

public class FlightQueryEvent {
    private FlightQuery flightQuery;

    public FlightQueryEvent(FlightQuery flightQuery){
        this.flightQuery = flightQuery;
    }

    public FlightQuery getFlightQuery() {
        return flightQuery;
    }

    public void setFlightQuery(FlightQuery flightQuery) {
        this.flightQuery = flightQuery;
    }
}
