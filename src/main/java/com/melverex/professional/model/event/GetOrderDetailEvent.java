/*
 * Carries one OrderDetail, set only through the constructor and held as given, with no null check.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.OrderDetail;

public class GetOrderDetailEvent {
    private OrderDetail orderDetail;

    public GetOrderDetailEvent(OrderDetail orderDetail) {
        this.orderDetail = orderDetail;
    }

    public OrderDetail getOrderDetail() {
        return orderDetail;
    }
}
