/*
 * Carries the ticket that returnTicketAffirm filled with refund amounts, or null when that step
 * failed in any way.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.Ticket;

public class ReturnTicketAffirmEvent {
    private Ticket ticket;

    public ReturnTicketAffirmEvent(Ticket ticket) {
        this.ticket = ticket;
    }

    public Ticket getTicket() {
        return ticket;
    }
}
