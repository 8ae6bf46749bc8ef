package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.Ticket;

/**
 * 订单详情页View接口
 */
public interface IOrderDetailView extends BaseView {
    /**
     * Shows one ticket from the loaded order.
     */
    void showTicket(Ticket ticket);

    /**
     * Shown when the order cannot be loaded or read.
     */
    void showOrderError();

    /**
     * Shown once the order has been cancelled.
     */
    void showOrderCancelled();

    void showOrderData(OrderDTOData dtoData);
}
