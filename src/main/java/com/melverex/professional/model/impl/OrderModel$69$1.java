package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

/**
 * Type token parsing the delete reply as the base response.
 */
class OrderModel$69$1
        extends TypeReference<LyBaseResponse> {
    final OrderModel$69 listener;

    OrderModel$69$1(OrderModel$69 listener) {
        this.listener = listener;
    }
}
