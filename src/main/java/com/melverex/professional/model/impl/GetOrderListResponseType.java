/*
 * Type token that makes fastjson parse the order-list reply into a GetOrderListResponse for
 * GetOrderListListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.GetOrderListResponse;

class GetOrderListResponseType
        extends TypeReference<GetOrderListResponse> {
    final GetOrderListListener listener;

    GetOrderListResponseType(GetOrderListListener listener) {
        this.listener = listener;
    }
}
