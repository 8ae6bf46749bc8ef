/*
 * Reports the outcome of an order-history query as a boolean fixed at construction.
 */
package com.melverex.professional.model.event;

public class QueryMyOrderHistoryEvent {
    private boolean status;

    public QueryMyOrderHistoryEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
