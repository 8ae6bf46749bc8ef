/*
 * Holds the reply of a queue wait-time query: the int waitTime plus an order id and message text.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 排队等待时间: waitTime -1 means queued (orderId is set), -2 means refused (msg says why).
 */
public class QueryOrderWaitTime implements Serializable {
    /**
     * An int, so a value that is never set reads as 0, which is neither -1 nor -2.
     */
    private int waitTime;
    private String orderId;
    private String msg;

    public int getWaitTime() {
        return waitTime;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getMsg() {
        return msg;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
