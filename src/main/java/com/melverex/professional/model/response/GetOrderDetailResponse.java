/*
 * Reply wrapper on LyBaseResponse, the app-server base in UserModel, holding one OrderDetail as
 * its data field.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.OrderDetail;

public class GetOrderDetailResponse extends LyBaseResponse {
    private OrderDetail data;

    public OrderDetail getData() {
        return data;
    }

    public void setData(OrderDetail data) {
        this.data = data;
    }
}
