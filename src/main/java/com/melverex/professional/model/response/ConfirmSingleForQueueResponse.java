/*
 * Reply wrapper that adds a ConfirmSingleForQueue data object to BaseResponse's fields; getData
 * returns null when the parsed JSON had no data.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.ConfirmSingleForQueue;

public class ConfirmSingleForQueueResponse extends BaseResponse {
    private ConfirmSingleForQueue data;

    public ConfirmSingleForQueue getData() {
        return data;
    }

    public void setData(ConfirmSingleForQueue data) {
        this.data = data;
    }
}
