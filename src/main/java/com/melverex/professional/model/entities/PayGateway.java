/*
 * Holds the request parameters for a payment gateway step as eight strings: transaction data and
 * type, channel, app id, merchant signature, customer IP, order timeout date and bank id. It
 * shares tranData, transType, appId and merSignMsg with PayForm by name, but it is a separate
 * class with no conversion between the two. Every field is a plain getter/setter pair with no
 * checks.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class PayGateway implements Serializable {
    private String tranData;
    private String transType;
    private String channelId;
    private String appId;
    private String merSignMsg;
    private String merCustomIp;
    /**
     * Kept as text and never parsed as a date, so its format is whatever the setter passes.
     */
    private String orderTimeoutDate;
    private String bankId;

    public String getTranData() {
        return tranData;
    }

    public String getTransType() {
        return transType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getMerSignMsg() {
        return merSignMsg;
    }

    public String getMerCustomIp() {
        return merCustomIp;
    }

    public String getOrderTimeoutDate() {
        return orderTimeoutDate;
    }

    public String getBankId() {
        return bankId;
    }

    public void setTranData(String tranData) {
        this.tranData = tranData;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMerSignMsg(String merSignMsg) {
        this.merSignMsg = merSignMsg;
    }

    public void setMerCustomIp(String merCustomIp) {
        this.merCustomIp = merCustomIp;
    }

    public void setOrderTimeoutDate(String orderTimeoutDate) {
        this.orderTimeoutDate = orderTimeoutDate;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }
}
