/*
 * Posted by addOrder: true once the order is saved and payAccount set, otherwise false.
 */
package com.melverex.professional.model.event;

public class ResultOrderEvent {
    private boolean status;

    public ResultOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
