/*
 * Plain serializable holder for eight order fields, read and written through paired getters and
 * setters that neither check nor convert anything. Until a setter runs, the two int fields read as
 * 0 and the six string fields read as null.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and serialized copies made before the change will then fail to
 * deserialize.
 */
public class UploadOrder implements Serializable {
    private int agentId;
    private String agentOrderId;
    private String aliTradeNo;
    private String orderId;
    /**
     * payMaxTime is kept as a String and payTimeOut as an int, and nothing in this class links or
     * converts one to the other.
     */
    private String payMaxTime;
    private int payTimeOut;
    private String prePayId;
    private String userMobile;

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public String getAgentOrderId() {
        return agentOrderId;
    }

    public void setAgentOrderId(String agentOrderId) {
        this.agentOrderId = agentOrderId;
    }

    public String getAliTradeNo() {
        return aliTradeNo;
    }

    public void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayMaxTime() {
        return payMaxTime;
    }

    public void setPayMaxTime(String payMaxTime) {
        this.payMaxTime = payMaxTime;
    }

    public int getPayTimeOut() {
        return payTimeOut;
    }

    public void setPayTimeOut(int payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
