/*
 * Holds three int values named ali, unionpay and weixin with getters and setters, and can be
 * serialized. Each reads 0 until set, and no value is range checked.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class PaySwitch implements Serializable{

    private int ali;
    private int unionpay;
    private int weixin;

    public int getAli() {
        return ali;
    }

    public int getUnionpay() {
        return unionpay;
    }

    public int getWeixin() {
        return weixin;
    }

    public void setAli(int ali) {
        this.ali = ali;
    }

    public void setUnionpay(int unionpay) {
        this.unionpay = unionpay;
    }

    public void setWeixin(int weixin) {
        this.weixin = weixin;
    }
}
