/*
 * Shows the order detail that LyOrderCenterPresenter or SchemePresenter stored in PublicData.
 * Cancel and delete requests go to OrderModel. Both result events hide the loading state and call
 * onOrderStatusChanged only when the event's status is true.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.IPayModel;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.model.event.CancelOrderEvent;
import com.melverex.professional.model.event.DeleteOrderEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.model.impl.PayModel;
import com.melverex.professional.view.ILyOrderDetailView;
import com.squareup.otto.Subscribe;

/**
 * LyOrderDetailPresenter引用的逻辑处理
 */
public class LyOrderDetailPresenter extends BasePresenter {

    private IOrderModel orderModel;
    private ILyOrderDetailView view;
    private IPayModel payModel;
    public LyOrderDetailPresenter(ILyOrderDetailView view){
        super(view);

        this.view=view;
        orderModel=new OrderModel();
        payModel=new PayModel();
        addModel(payModel);
    }
    /**
     * 显示订单详情
     */
    public void showOrderDetail(){

        // Whatever PublicData holds is passed to the view unchanged, including null if no detail
        // was stored.
        OrderDetail orderDetail = PublicData.getInstance().getOrderDetail();
        view.showOrderDetail(orderDetail);
    }

    /**
     * 取消订单
     * @param orderId
     */
    public void cancelOrderById(String orderId){
        view.showLoading();
        orderModel.cancelOrder(orderId);
    }

    /**
     * 删除订单
     * @param orderId
     */
    public void deleteOrderById(String orderId){
        view.showLoading();
        orderModel.deleteOrder(orderId);
    }

    /**
     * Cancel and delete end the same way: loading is hidden in every case, and a false status
     * gives no further feedback.
     */
    @Subscribe
    public void onCancelOrder(CancelOrderEvent event){
        view.hideLoading();
        if(event.isStatus()) view.onOrderStatusChanged();
    }

    @Subscribe
    public void onDeleteOrder(DeleteOrderEvent event){
        view.hideLoading();
        if(event.isStatus()) view.onOrderStatusChanged();
    }
}
