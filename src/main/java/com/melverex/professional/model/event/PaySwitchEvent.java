/*
 * Wraps one PaySwitch, stored as given by the constructor and replaceable through the setter.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.PaySwitch;

public class PaySwitchEvent {
    private PaySwitch paySwitch;

    public PaySwitchEvent(PaySwitch paySwitch){
        this.paySwitch = paySwitch;
    }

    public PaySwitch getPaySwitch() {
        return paySwitch;
    }

    public void setPaySwitch(PaySwitch paySwitch) {
        this.paySwitch = paySwitch;
    }
}
