package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.IPayModel;
import com.melverex.professional.model.entities.Ticket;
import com.melverex.professional.model.event.CancelNoCompleteMyOrderEvent;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.event.ReturnTicketAffirmEvent;
import com.melverex.professional.model.event.ReturnTicketEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.model.impl.PayModel;
import com.melverex.professional.view.IOrderDetailView;
import com.melverex.professional.view.impl.WapPayGatewayActivity;
import com.squareup.otto.Subscribe;

/**
 * OrderDetailPresenter引用的逻辑处理 (12306订单详情)
 * <p/>
 * Works on the order stored by the order centre (PublicData.orderDto).
 */
public class OrderDetailPresenter extends BasePresenter {
    private IOrderDetailView view;
    private IOrderModel orderModel;
    private IPayModel payModel;

    public OrderDetailPresenter(IOrderDetailView view) {
        super(view);
        this.view = view;
        orderModel = new OrderModel();
        payModel = new PayModel();
        addModel(orderModel);
        addModel(payModel);
    }

    /**
     * 显示订单详情
     */
    public void loadOrderDetail() {
        view.showOrderData(PublicData.getInstance().getOrderDto());
    }

    /**
     * 支付订单: continuePayNoCompleteMyOrder starts the 12306 -> epay -> Alipay chain, which ends
     * with the QR code stored in PublicData and a PayEvent.
     */
    public void payOrder() {
        view.showLoading();
        // Needs the order stored by the order centre. getOrderDto() must be non-null, and its
        // sequence_no names the order to pay.
        payModel.continuePayNoCompleteMyOrder(PublicData.getInstance().getOrderDto().getSequence_no());
    }

    /**
     * 取消未完成订单
     */
    public void cancelOrder() {
        view.showLoading();
        // Uses the same stored order as payOrder. The sequence_no is the only thing sent.
        orderModel.cancelNoCompleteMyOrder(PublicData.getInstance().getOrderDto().getSequence_no());
    }

    /**
     * 退票确认: asks what returning this ticket costs.
     */
    public void queryReturnTicket(Ticket ticket) {
        view.showLoading();
        // The reply ticket, not this argument, is what the confirmation shows.
        orderModel.returnTicketAffirm(ticket);
    }

    /**
     * 退票
     */
    public void returnTicket() {
        view.showLoading();
        // No ticket is passed to this call, so it follows the return confirmation started by
        // queryReturnTicket.
        orderModel.returnTicket();
    }

    /**
     * The pay chain finished: the QR page loads the stored qrCode.
     */
    @Subscribe
    public void onPay(PayEvent event) {
        view.hideLoading();
        // A failed pay chain only hides the loading. The QR page opens only when the chain reached
        // its end.
        if (event.isStatus()) {
            view.openActivity(WapPayGatewayActivity.class);
        }
    }

    @Subscribe
    public void onCancelNoCompleteMyOrder(CancelNoCompleteMyOrderEvent event) {
        view.hideLoading();
        // A false status leaves the detail screen unchanged apart from the loading.
        if (event.isStatus()) {
            view.showOrderCancelled();
        }
    }

    /**
     * The ticket comes back with amount, ticket_price, return_cost and return_price filled; null on
     * failure.
     */
    @Subscribe
    public void onReturnTicketAffirm(ReturnTicketAffirmEvent event) {
        view.hideLoading();
        Ticket ticket = event.getTicket();
        if (ticket != null) {
            view.confirmReturnTicket(ticket);
        }
    }

    @Subscribe
    public void onReturnTicket(ReturnTicketEvent event) {
        view.hideLoading();
        if (event.isStatus()) {
            view.showTicketReturned();
        }
    }
}
