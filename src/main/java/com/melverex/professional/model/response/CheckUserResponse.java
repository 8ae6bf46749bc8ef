/*
 * Parse target for checkUser in UserModel, which posts getData() unchanged, null included, in a
 * CheckUserEvent.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.CheckUser;

public class CheckUserResponse extends BaseResponse {
    private CheckUser data;

    public CheckUser getData() {
        return data;
    }

    public void setData(CheckUser data) {
        this.data = data;
    }
}
