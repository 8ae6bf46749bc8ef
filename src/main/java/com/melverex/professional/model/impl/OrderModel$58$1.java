package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.InsuranceListResponse;

/**
 * Type token that lets fastjson parse the reply body as InsuranceListResponse despite generic
 * erasure.
 */
class OrderModel$58$1
        extends TypeReference<InsuranceListResponse> {
    final OrderModel$58 listener;

    OrderModel$58$1(OrderModel$58 listener) {
        this.listener = listener;
    }
}
