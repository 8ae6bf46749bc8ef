/*
 * Carries a list of OrderDetail stored by reference at construction, so later changes to that list
 * show through getList.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.OrderDetail;

import java.util.List;

public class GetOrderListEvent {
    private List<OrderDetail> list;

    public GetOrderListEvent(List<OrderDetail> list) {
        this.list = list;
    }

    public List<OrderDetail> getList() {
        return list;
    }
}
