/*
 * Type token that makes fastjson parse the insurance-list reply into an InsuranceListResponse for
 * InsuranceListListener.
 */
package com.melverex.professional.model.impl;

import com.alibaba.fastjson.TypeReference;
import com.melverex.professional.model.response.InsuranceListResponse;

class InsuranceListResponseType
        extends TypeReference<InsuranceListResponse> {
    final InsuranceListListener listener;

    InsuranceListResponseType(InsuranceListListener listener) {
        this.listener = listener;
    }
}
