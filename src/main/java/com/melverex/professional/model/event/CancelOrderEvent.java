/*
 * Reports the outcome of cancelling an order as one boolean, fixed when constructed.
 */
package com.melverex.professional.model.event;

public class CancelOrderEvent {
    private boolean status;

    public CancelOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
