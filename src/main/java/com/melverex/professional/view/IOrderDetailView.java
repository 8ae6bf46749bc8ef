package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.Ticket;

/**
 * 订单详情页View接口
 */
public interface IOrderDetailView extends BaseView {
    /**
     * Asks to confirm returning the ticket, with what the return costs.
     */
    void confirmReturnTicket(Ticket ticket);

    /**
     * Shown once the order has been cancelled.
     */
    void showOrderCancelled();

    /**
     * Shown once the ticket has been returned.
     */
    void showTicketReturned();

    void showOrderData(OrderDTOData dtoData);
}
