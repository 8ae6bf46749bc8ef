/*
 * Wraps a whole BaseResponse rather than a flag, so subscribers can read its status and its other
 * fields themselves.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.app.BaseResponse;

public class SubmitOrderRequestEvent {
    private BaseResponse baseResponse;

    public SubmitOrderRequestEvent(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }
}
