package com.melverex.professional.model.event;

/**
 * Result of the 12306 login step; true when the server answered loginCheck "Y".
 */
public class LoginEvent {
    /**
     * No setter, so the outcome is fixed at construction.
     */
    private boolean status;

    public LoginEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
