/*
 * Carries the result of an order check: a submitStatus flag and an errMsg text, each a plain
 * getter/setter pair.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class CheckOrderInfo implements Serializable {
    /**
     * False until set.
     */
    private boolean submitStatus;
    /**
     * Null until set; stored as given.
     */
    private String errMsg;

    public boolean isSubmitStatus() {
        return submitStatus;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setSubmitStatus(boolean submitStatus) {
        this.submitStatus = submitStatus;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
