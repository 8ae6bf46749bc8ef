/*
 * Reports the outcome of a query for unfinished orders as a boolean set only by the constructor.
 */
package com.melverex.professional.model.event;

public class QueryMyOrderNoCompleteEvent {
    private boolean status;

    public QueryMyOrderNoCompleteEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
