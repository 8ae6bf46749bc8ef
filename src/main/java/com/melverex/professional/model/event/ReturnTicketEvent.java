/*
 * Carries the status of returnTicket's reply; it is also false on network errors and on missing or
 * unreadable replies.
 */
package com.melverex.professional.model.event;

public class ReturnTicketEvent {
    private boolean status;

    public ReturnTicketEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
