/*
 * Reply wrapper that extends BaseResponse with an EditPassenger data field, set by JSON binding
 * through setData and read with getData.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.EditPassenger;

public class EditPassengerResponse extends BaseResponse {
    private EditPassenger data;

    public EditPassenger getData() {
        return data;
    }

    public void setData(EditPassenger data) {
        this.data = data;
    }
}
