/*
 * Posted by uploadOrder: true after the returned order is saved as a local row, false on any
 * failure.
 */
package com.melverex.professional.model.event;

public class UploadOrderEvent {
    private boolean status;

    public UploadOrderEvent(boolean status) {
        this.status = status;
    }

    public boolean isStatus() {
        return status;
    }
}
