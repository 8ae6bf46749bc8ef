/*
 * Pairs a boolean flag with a PayForm and can be serialized; the no-argument constructor leaves
 * flag false and payForm null, while the two-argument one sets both at once.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class PayCheckNew implements Serializable {

    private boolean flag;
    private PayForm payForm;

    public PayCheckNew() {
    }

    public PayCheckNew(boolean flag, PayForm payForm) {
        this.flag = flag;
        this.payForm = payForm;
    }

    public PayForm getPayForm() {
        return payForm;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setPayForm(PayForm payForm) {
        this.payForm = payForm;
    }

    /**
     * String concatenation calls payForm's own toString here, or writes null when payForm is
     * unset.
     */
    @Override
    public String toString() {
        return "PayCheckNew{" +
                "flag=" + flag +
                ", payForm=" + payForm +
                '}';
    }
}
