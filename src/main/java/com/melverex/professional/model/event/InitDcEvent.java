/*
 * Reports the outcome of an init step as a boolean set only by the constructor.
 */
package com.melverex.professional.model.event;

public class InitDcEvent {
    private boolean status;

    public InitDcEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
