/*
 * Type token that makes fastjson parse the order-detail reply into a GetOrderDetailResponse for
 * GetOrderDetailListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.GetOrderDetailResponse;

class GetOrderDetailResponseType
        extends TypeReference<GetOrderDetailResponse> {
    final GetOrderDetailListener listener;

    GetOrderDetailResponseType(GetOrderDetailListener listener) {
        this.listener = listener;
    }
}
