package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

/**
 * Type token parsing the refund reply as the base response.
 */
class OrderModel$72$1
        extends TypeReference<LyBaseResponse> {
    final OrderModel$72 listener;

    OrderModel$72$1(OrderModel$72 listener) {
        this.listener = listener;
    }
}
