/*
 * Describes one child order of a flight order. It holds the passenger and certificate, the route
 * stations and times, the seat class, prices, fees and discount, the purchase details, the ticket
 * number and status, and the FlightInsurance records for this child.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

//机票订单的子订单
public class FlightOrderChildInfo implements Serializable {
    private String arrive_station;
    private String arrive_time;
    private String certificates_number;
    private String certificates_type;
    private String discount_fee;
    /**
     * This list is null until it is populated, because nothing in this class initializes it.
     */
    private List<FlightInsurance> flightInsuranceList;//FlightInsurance数组
    private String id;
    private String order_child_extension;
    private String order_child_id;
    private String order_code;
    private String order_id;
    private String order_status;
    private String order_ticket_price;
    private String passenger;
    private String passenger_type;
    private String policy_id;
    private String purchase_id;
    private String purchase_platform;
    private String purchase_price;
    private String purchase_time;
    private String seat_class;
    private String service_fee;
    private String start_station;
    private String start_time;
    private String tickets_number;
    private String trade_fee;
}
