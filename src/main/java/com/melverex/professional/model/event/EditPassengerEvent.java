package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.EditPassenger;

/**
 * Posted by PassengerModel with the reply (null on failure), and by the old EditPassengerModel
 * with a status only.
 */
public class EditPassengerEvent {
    /**
     * Each constructor sets only one field. A status event leaves editPassenger null, and a reply
     * event leaves status false.
     */
    private EditPassenger editPassenger;
    private boolean status;

    public EditPassengerEvent(EditPassenger editPassenger) {
        this.editPassenger = editPassenger;
    }

    public EditPassengerEvent(boolean status) {
        this.status = status;
    }

    public EditPassenger getEditPassenger() {
        return editPassenger;
    }

    public boolean isStatus() {
        return status;
    }
}
