package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.GetOrderListResponse;

/**
 * Type token that lets fastjson parse the reply body as GetOrderListResponse.
 */
class OrderModel$60$1
        extends TypeReference<GetOrderListResponse> {
    final OrderModel$60 listener;

    OrderModel$60$1(OrderModel$60 listener) {
        this.listener = listener;
    }
}
