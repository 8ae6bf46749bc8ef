/*
 * Type token that makes fastjson parse the cancel-order reply into an LyBaseResponse for
 * CancelOrderListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

class CancelOrderResponseType
        extends TypeReference<LyBaseResponse> {
    final CancelOrderListener listener;

    CancelOrderResponseType(CancelOrderListener listener) {
        this.listener = listener;
    }
}
