/*
 * Wraps a list of FlightOrder records in one serializable object.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

//mobileQFlightListOrderAct
public class FlightListOrder implements Serializable {
    private List<FlightOrder> flightOrderList;//List<FlightOrder>
}
