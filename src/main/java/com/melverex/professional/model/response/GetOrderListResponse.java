/*
 * Reply wrapper on LyBaseResponse whose data is a list of OrderDetail, the type
 * GetOrderDetailResponse holds singly; the list may be null.
 */
package com.melverex.professional.model.response;

import com.melverex.professional.app.LyBaseResponse;
import com.melverex.professional.model.entities.OrderDetail;

import java.util.List;

public class GetOrderListResponse extends LyBaseResponse {
    private List<OrderDetail> data;

    public List<OrderDetail> getData() {
        return data;
    }

    public void setData(List<OrderDetail> data) {
        this.data = data;
    }
}
