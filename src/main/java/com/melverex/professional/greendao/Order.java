/*
 * Holds one row of the "ORDER" table as a serializable bean; OrderDao reads and writes it through
 * these getters, setters and the eleven-argument constructor, and nothing here validates or
 * converts a value.
 */
package com.melverex.professional.greendao;

import java.io.Serializable;

public class Order implements Serializable{

    /**
     * OrderDao uses this as the entity key and the table declares it NOT NULL, so it must be set
     * before an insert.
     */
    private String orderId;
    private String sequenceNo;
    private String agentOrderId;
    /**
     * The Integer fields agentId, payTimeOut and source are boxed so a NULL column maps to null,
     * and a null value leaves its column unbound when written.
     */
    private Integer agentId;
    private String aliTradeNo;
    private String prePayId;
    private String userMobile;
    private Integer payTimeOut;
    private String payMaxTime;
    private String payType;
    private Integer source;

    /**
     * Leaves every field null.
     */
    public Order(){

    }

    /**
     * Sets only the key; every other field stays null, and written through OrderDao each of those
     * columns is stored as NULL.
     */
    public Order(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Parameter order matches columns 0 to 10 in OrderDao, whose readEntity calls this constructor
     * by position; reordering either side silently swaps values of the same type.
     */
    public Order(String orderId, String sequenceNo, String agentOrderId, Integer agentId, String aliTradeNo, String prePayId, String userMobile, Integer payTimeOut, String payMaxTime, String payType, Integer source) {
        this.orderId = orderId;
        this.sequenceNo = sequenceNo;
        this.agentOrderId = agentOrderId;
        this.agentId = agentId;
        this.aliTradeNo = aliTradeNo;
        this.prePayId = prePayId;
        this.userMobile = userMobile;
        this.payTimeOut = payTimeOut;
        this.payMaxTime = payMaxTime;
        this.payType = payType;
        this.source = source;
    }



    public Integer getAgentId() {
        return agentId;
    }

    public String getAgentOrderId() {
        return agentOrderId;
    }

    public String getAliTradeNo() {
        return aliTradeNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPayMaxTime() {
        return payMaxTime;
    }

    public Integer getPayTimeOut() {
        return payTimeOut;
    }

    public String getPayType() {
        return payType;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getSequenceNo() {
        return sequenceNo;
    }

    public Integer getSource() {
        return source;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAgentId(Integer agentId) {
        this.agentId = agentId;
    }

    public void setAgentOrderId(String agentOrderId) {
        this.agentOrderId = agentOrderId;
    }

    public void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPayMaxTime(String payMaxTime) {
        this.payMaxTime = payMaxTime;
    }

    public void setPayTimeOut(Integer payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setSequenceNo(String sequenceNo) {
        this.sequenceNo = sequenceNo;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
