/*
 * Type token that makes fastjson parse the delete-order reply into an LyBaseResponse for
 * DeleteOrderListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.app.LyBaseResponse;

class DeleteOrderResponseType
        extends TypeReference<LyBaseResponse> {
    final DeleteOrderListener listener;

    DeleteOrderResponseType(DeleteOrderListener listener) {
        this.listener = listener;
    }
}
