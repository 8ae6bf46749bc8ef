package com.melverex.professional.model.response;

import com.melverex.professional.app.BaseResponse;

/**
 * The price reply; its data object is kept as JSON text.
 */
public class QueryTicketPriceResponse extends BaseResponse {
    /**
     * Null when the reply has no data field.
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
