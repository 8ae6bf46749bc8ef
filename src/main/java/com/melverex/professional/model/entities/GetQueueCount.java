package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 排队人数: countT is the queue length, ticket the remaining-seat string.
 */
public class GetQueueCount implements Serializable {
    /**
     * Both counts stay strings as received, so convert them before comparing or doing arithmetic.
     */
    private String countT;
    private String ticket;

    public String getCountT() {
        return countT;
    }

    public String getTicket() {
        return ticket;
    }

    public void setCountT(String countT) {
        this.countT = countT;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }
}
