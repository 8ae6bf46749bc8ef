/*
 * Contract an order list screen implements to receive and display a list of order details.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.OrderDetail;

import java.util.List;

public interface ILyOrderCenterView extends BaseView {
    void showOrderList(List<OrderDetail> orders);
}
