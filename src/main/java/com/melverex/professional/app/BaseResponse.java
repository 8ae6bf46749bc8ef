/*
 * Holds the success flag and message list of a ticket-service reply; nothing is checked, so
 * messages stays null until setMessages is called.
 */
package com.melverex.professional.app;

import java.util.List;

/**
 * Envelope of the ticket service's JSON replies.
 */
public class BaseResponse {
    private boolean status;
    private List<String> messages;

    public boolean isStatus() {
        return status;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
