package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.DeletePassenger;

/**
 * Posted by PassengerModel with the reply (null on failure), and by the old DeletePassengerModel
 * with a status only.
 */
public class DeletePassengerEvent {
    /**
     * Each constructor sets only one field. A status event leaves deletePassenger null, and a
     * reply event leaves status false.
     */
    private DeletePassenger deletePassenger;
    private boolean status;

    public DeletePassengerEvent(DeletePassenger deletePassenger) {
        this.deletePassenger = deletePassenger;
    }

    public DeletePassengerEvent(boolean status) {
        this.status = status;
    }

    public DeletePassenger getDeletePassenger() {
        return deletePassenger;
    }

    public boolean isStatus() {
        return status;
    }
}
