/*
 * Reports the outcome of resuming payment on an unfinished order as one immutable boolean.
 */
package com.melverex.professional.model.event;

public class ContinuePayNoCompleteMyOrderEvent {
    private boolean status;

    public ContinuePayNoCompleteMyOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
