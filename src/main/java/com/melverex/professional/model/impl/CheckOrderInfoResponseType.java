/*
 * Type token that makes fastjson parse the check-order-info reply into a CheckOrderInfoResponse
 * for CheckOrderInfoListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.CheckOrderInfoResponse;

class CheckOrderInfoResponseType
        extends TypeReference<CheckOrderInfoResponse> {
    final CheckOrderInfoListener listener;

    CheckOrderInfoResponseType(CheckOrderInfoListener listener) {
        this.listener = listener;
    }
}
