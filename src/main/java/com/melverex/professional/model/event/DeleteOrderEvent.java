/*
 * Reports the outcome of deleting an order as a boolean set only by the constructor.
 */
package com.melverex.professional.model.event;

public class DeleteOrderEvent {
    private boolean status;

    public DeleteOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
