/*
 * Reply wrapper adding a DeletePassenger data field to BaseResponse; getData returns the object
 * last given to setData, or null before that.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.DeletePassenger;

public class DeletePassengerResponse extends BaseResponse {
    private DeletePassenger data;

    public DeletePassenger getData() {
        return data;
    }

    public void setData(DeletePassenger data) {
        this.data = data;
    }
}
