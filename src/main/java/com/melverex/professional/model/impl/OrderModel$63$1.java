package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.GetOrderDetailResponse;

/**
 * Type token that lets fastjson parse the reply body as GetOrderDetailResponse.
 */
class OrderModel$63$1
        extends TypeReference<GetOrderDetailResponse> {
    final OrderModel$63 listener;

    OrderModel$63$1(OrderModel$63 listener) {
        this.listener = listener;
    }
}
