/*
 * Carries one boolean status, fixed at construction because the class has no setter.
 */
package com.melverex.professional.model.event;

public class CancelNoCompleteMyOrderEvent {
    private boolean status;

    public CancelNoCompleteMyOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
