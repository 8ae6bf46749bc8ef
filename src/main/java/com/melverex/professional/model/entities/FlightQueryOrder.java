/*
 * Returns the parent and child records of a flight order query as two separate flat lists instead
 * of nesting children inside parents.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

//machine flight query order
public class FlightQueryOrder implements Serializable {
    private List<FlightOrderChildInfo> flightOrderChildInfoList;//类型及格式：List<FlightOrderChildInfo>，可能是null，子单信息
    private List<FlightOrderInfo> flightOrderInfoList;//类型及格式：List<FlightOrderInfo>，可能是null，父单信息
}
