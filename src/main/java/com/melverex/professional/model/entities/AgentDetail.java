/*
 * Carries the payment details of one order in fourteen string fields. These cover the trade and
 * order numbers, the payment channel, the app and partner identifiers, two keys, two payment
 * deadlines, the prepay id, the seller account, the total amount and the user mobile. Each field
 * has its own getter and setter, and because the class is Serializable, the whole object can be
 * written through Java serialization.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class AgentDetail implements Serializable {
    private String aliTradeNo;
    private String agentId;
    private String appId;
    private String orderId;
    private String partner;
    private String partnerId;
    private String partnerKey;
    /**
     * Both deadlines are kept as strings, so any time comparison on them must parse them first.
     */
    private String payMaxTime;
    private String payTimeOut;
    private String prePayId;
    private String privateKey;
    private String seller;
    /**
     * The amount is stored as a String with no format enforced here, so arithmetic on it needs
     * parsing.
     */
    private String totalAmount;
    private String userMobile;

    /**
     * aliTradeNo 支付宝关联三方交易号
     * agentId    支付渠道
     * appId      支付宝组件应用号
     * orderId    订单号
     * partner    合作者身份ID
     * partnerId  第三方支付帐号
     * partnerKey 第三方支付私钥
     * payMaxTime 支付宝最晚支付时间
     * payTimeOut 第三方支付最晚支付时间
     * prePayId   分配的预支付ID
     * privateKey 支付宝私钥
     * seller     卖家支付宝账号
     */

    public String getAgentId() {
        // The getters and setters below are ordered alphabetically, not in field order, and each
        // one only reads or writes a single field with no validation.
        return agentId;
    }

    public String getAliTradeNo() {
        return aliTradeNo;
    }

    public String getAppId() {
        return appId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPartner() {
        return partner;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerKey() {
        return partnerKey;
    }

    public String getPayMaxTime() {
        return payMaxTime;
    }

    public String getPayTimeOut() {
        return payTimeOut;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public String getSeller() {
        return seller;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public void setAliTradeNo(String aliTradeNo) {
        this.aliTradeNo = aliTradeNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerKey(String partnerKey) {
        this.partnerKey = partnerKey;
    }

    public void setPayMaxTime(String payMaxTime) {
        this.payMaxTime = payMaxTime;
    }

    public void setPayTimeOut(String payTimeOut) {
        this.payTimeOut = payTimeOut;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
