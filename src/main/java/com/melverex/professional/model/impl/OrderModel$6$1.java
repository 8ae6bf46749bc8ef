package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.CheckOrderInfoResponse;

/**
 * Type token that lets fastjson parse the reply body as CheckOrderInfoResponse.
 */
class OrderModel$6$1
        extends TypeReference<CheckOrderInfoResponse> {
    final OrderModel$6 listener;

    OrderModel$6$1(OrderModel$6 listener) {
        this.listener = listener;
    }
}
