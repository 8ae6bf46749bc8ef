/*
 * Reports the outcome of a payment step as a boolean fixed at construction.
 */
package com.melverex.professional.model.event;

public class PayEvent {
    private boolean status;

    public PayEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
