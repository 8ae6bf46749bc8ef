/*
 * Reply wrapper adding a GetPassengers data object to BaseResponse's common fields, filled through
 * setData during JSON parsing.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.GetPassengers;

public class GetPassengersResponse extends BaseResponse {
    private GetPassengers data;

    public GetPassengers getData() {
        return data;
    }

    public void setData(GetPassengers data) {
        this.data = data;
    }
}
