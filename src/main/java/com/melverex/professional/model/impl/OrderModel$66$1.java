package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

/**
 * Type token parsing the cancel reply as the base response, which carries only session and status.
 */
class OrderModel$66$1
        extends TypeReference<LyBaseResponse> {
    final OrderModel$66 listener;

    OrderModel$66$1(OrderModel$66 listener) {
        this.listener = listener;
    }
}
