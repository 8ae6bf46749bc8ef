package com.melverex.professional.model.event;

/**
 * Result of the login captcha check; true when the server answered msg "TRUE".
 */
public class CheckRandCodeEvent {
    /**
     * No setter, so the outcome is fixed at construction.
     */
    private boolean status;

    public CheckRandCodeEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
