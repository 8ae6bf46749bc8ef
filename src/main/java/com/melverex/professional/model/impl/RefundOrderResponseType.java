/*
 * Type token that makes fastjson parse the refund reply into an LyBaseResponse for
 * RefundOrderListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

class RefundOrderResponseType
        extends TypeReference<LyBaseResponse> {
    final RefundOrderListener listener;

    RefundOrderResponseType(RefundOrderListener listener) {
        this.listener = listener;
    }
}
