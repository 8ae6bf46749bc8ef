/*
 * Typed reply holding the BaseResponse fields plus a QueryOrderWaitTime payload in data, which
 * getData returns and setData replaces.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;
import com.melverex.professional.model.entities.QueryOrderWaitTime;

public class QueryOrderWaitTimeResponse extends BaseResponse {
    private QueryOrderWaitTime data;

    public QueryOrderWaitTime getData() {
        return data;
    }

    public void setData(QueryOrderWaitTime data) {
        this.data = data;
    }
}
