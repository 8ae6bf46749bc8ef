package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.AddPassenger;

/**
 * Posted by PassengerModel with the reply (null on failure), and by the old AddPassengerModel
 * with a status only.
 */
public class AddPassengerEvent {
    /**
     * Each constructor sets only one field. A status event leaves addPassenger null, and a reply
     * event leaves status false.
     */
    private AddPassenger addPassenger;
    private boolean status;

    public AddPassengerEvent(AddPassenger addPassenger) {
        this.addPassenger = addPassenger;
    }

    public AddPassengerEvent(boolean status) {
        this.status = status;
    }

    public AddPassenger getAddPassenger() {
        return addPassenger;
    }

    public boolean isStatus() {
        return status;
    }
}
