/*
 * Typed reply holding the BaseResponse fields plus one ResultOrderForDcQueue payload, which is
 * stored in data and returned unchanged by getData.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.ResultOrderForDcQueue;

public class ResultOrderForDcQueueResponse extends BaseResponse {
    private ResultOrderForDcQueue data;

    public ResultOrderForDcQueue getData() {
        return data;
    }

    public void setData(ResultOrderForDcQueue data) {
        this.data = data;
    }
}
