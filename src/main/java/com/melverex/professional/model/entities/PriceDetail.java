/*
 * Holds pricing in three parallel groups, one unprefixed and one each prefixed weixin and
 * unionpay, each with a priceDetail text, an int switch and a float total, plus a defaultpaytype
 * string and a discount list that belong to no group. No method computes or cross-checks values;
 * each getter returns what its setter last stored. It does not implement Serializable.
 */
package com.melverex.professional.model.entities;

import java.util.List;

public class PriceDetail {

    /**
     * Totals are float, so a decimal amount such as 0.1 is held only approximately and sums can
     * drift; round before showing them.
     */
    private float totalAmount;
    private String priceDetail;
    private int switchPay;
    private String defaultpaytype;
    private List<String> discount;
    private String weixinpriceDetail;
    private int wexinswitchPay;
    private float weixintotalAmount;

    public String getDefaultpaytype() {
        return defaultpaytype;
    }

    public List<String> getDiscount() {
        return discount;
    }

    public String getPriceDetail() {
        return priceDetail;
    }

    public int getSwitchPay() {
        return switchPay;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public String getUnionpaypriceDetail() {
        return unionpaypriceDetail;
    }

    public int getUnionpayswitchPay() {
        return unionpayswitchPay;
    }

    public float getUnionpaytotalAmount() {
        return unionpaytotalAmount;
    }

    public String getWeixinpriceDetail() {
        return weixinpriceDetail;
    }

    public float getWeixintotalAmount() {
        return weixintotalAmount;
    }

    /**
     * The getter keeps the wexin spelling of its field, unlike the weixin prefix on the other two
     * fields of that group, so code that matches on names must use wexinswitchPay.
     */
    public int getWexinswitchPay() {
        return wexinswitchPay;
    }

    public void setDefaultpaytype(String defaultpaytype) {
        this.defaultpaytype = defaultpaytype;
    }

    public void setDiscount(List<String> discount) {
        this.discount = discount;
    }

    public void setPriceDetail(String priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setSwitchPay(int switchPay) {
        this.switchPay = switchPay;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setUnionpaypriceDetail(String unionpaypriceDetail) {
        this.unionpaypriceDetail = unionpaypriceDetail;
    }

    public void setUnionpayswitchPay(int unionpayswitchPay) {
        this.unionpayswitchPay = unionpayswitchPay;
    }

    public void setUnionpaytotalAmount(float unionpaytotalAmount) {
        this.unionpaytotalAmount = unionpaytotalAmount;
    }

    public void setWeixinpriceDetail(String weixinpriceDetail) {
        this.weixinpriceDetail = weixinpriceDetail;
    }

    public void setWeixintotalAmount(float weixintotalAmount) {
        this.weixintotalAmount = weixintotalAmount;
    }

    public void setWexinswitchPay(int wexinswitchPay) {
        this.wexinswitchPay = wexinswitchPay;
    }

    /**
     * These three fields sit after the methods, which Java allows; they still start at 0, 0.0 and
     * null like the fields above.
     */
    private int unionpayswitchPay;
    private float unionpaytotalAmount;
    private String unionpaypriceDetail;

}
