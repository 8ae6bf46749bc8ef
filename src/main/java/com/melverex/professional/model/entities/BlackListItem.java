/*
 * Carries a boolean status and a message string as a serializable pair; the getters and setters
 * store and return values unchanged, with no validation.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class BlackListItem implements Serializable {
    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
