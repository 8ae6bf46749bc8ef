/*
 * Holds five strings for one ticket, the passenger name and id type name, the seat type code and
 * name, and the ticket type name, behind plain getters and setters, and can be serialized. No
 * constructor takes values, so each field is null until set.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class TicketCache implements Serializable {

    private String passengerIdTypeName;
    private String passengerName;
    /**
     * seatTypeCode and seatTypeName are stored separately; nothing here derives the name from the
     * code or checks that they match.
     */
    private String seatTypeCode;
    private String seatTypeName;
    private String ticketTypeName;

    public String getPassengerIdTypeName() {
        return passengerIdTypeName;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public String getSeatTypeCode() {
        return seatTypeCode;
    }

    public String getSeatTypeName() {
        return seatTypeName;
    }

    public String getTicketTypeName() {
        return ticketTypeName;
    }

    public void setPassengerIdTypeName(String passengerIdTypeName) {
        this.passengerIdTypeName = passengerIdTypeName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public void setSeatTypeCode(String seatTypeCode) {
        this.seatTypeCode = seatTypeCode;
    }

    public void setSeatTypeName(String seatTypeName) {
        this.seatTypeName = seatTypeName;
    }

    public void setTicketTypeName(String ticketTypeName) {
        this.ticketTypeName = ticketTypeName;
    }
}
