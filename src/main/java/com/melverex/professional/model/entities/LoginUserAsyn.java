/*
 * Carries the outcome of a user login: a boolean status, the username, a failure text, a login
 * address, notifysession and another message. Every field has a plain getter and setter, and the
 * object is serializable.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class LoginUserAsyn implements Serializable {
    private String loginAddress;
    /**
     * The failure text is stored apart from status, so the two are set independently and nothing
     * here keeps them consistent.
     */
    private String loginFail;
    private String notifysession;
    private String otherMsg;
    /**
     * This is a primitive boolean, so an instance whose setStatus was never called reports false
     * from isStatus, exactly like an explicit failure.
     */
    private boolean status;
    private String username;

    public String getLoginAddress() {
        return loginAddress;
    }

    public String getLoginFail() {
        return loginFail;
    }

    public String getNotifysession() {
        return notifysession;
    }

    public String getOtherMsg() {
        return otherMsg;
    }

    public String getUsername() {
        return username;
    }

    public boolean isStatus() {
        return status;
    }

    public void setLoginAddress(String loginAddress) {
        this.loginAddress = loginAddress;
    }

    public void setLoginFail(String loginFail) {
        this.loginFail = loginFail;
    }

    public void setNotifysession(String notifysession) {
        this.notifysession = notifysession;
    }

    public void setOtherMsg(String otherMsg) {
        this.otherMsg = otherMsg;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
