/*
 * Carries a submitStatus boolean and an errMsg string; submitStatus reads false and errMsg null
 * until set, so an unset result looks the same as a failed one.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 提交订单
 */
public class ResultOrderForDcQueue implements Serializable {

    private String errMsg;
    private boolean submitStatus;

    public String getErrMsg() {
        return errMsg;
    }

    public boolean isSubmitStatus() {
        return submitStatus;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setSubmitStatus(boolean submitStatus) {
        this.submitStatus = submitStatus;
    }
}
