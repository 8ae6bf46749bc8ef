/*
 * Carries three string results of a login check, loginAddress, loginCheck and otherMsg, each with
 * a plain getter and setter.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class LoginAysnSuggest implements Serializable{
    private String loginAddress;
    /**
     * This is a String, not a boolean, so callers test its text, and it is null when the value is
     * absent.
     */
    private String loginCheck;
    private String otherMsg;

    public String getLoginAddress() {
        return loginAddress;
    }

    public String getLoginCheck() {
        return loginCheck;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public void setLoginCheck(String loginCheck) {
        this.loginCheck = loginCheck;
    }

    public void setOtherMsg(String otherMsg) {
        this.otherMsg = otherMsg;
    }
}
