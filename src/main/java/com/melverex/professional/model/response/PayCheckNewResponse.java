/*
 * Typed reply holding the BaseResponse fields plus a PayCheckNew payload, which is read and
 * replaced through getData and setData.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.PayCheckNew;

public class PayCheckNewResponse extends BaseResponse {
    private PayCheckNew data;

    public PayCheckNew getData() {
        return data;
    }

    public void setData(PayCheckNew data) {
        this.data = data;
    }
}
