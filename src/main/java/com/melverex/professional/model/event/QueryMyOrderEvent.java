/*
 * Reports the outcome of an order query as a boolean set only by the constructor.
 */
package com.melverex.professional.model.event;

public class QueryMyOrderEvent {
    private boolean status;

    public QueryMyOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
