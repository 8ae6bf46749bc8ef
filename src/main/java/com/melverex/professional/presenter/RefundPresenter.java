/*
 * Sends a refund request for an order through OrderModel. When the RefundOrderEvent arrives, the
 * loading state is hidden, and a success view is shown only when the status is true, so a failure
 * shows nothing.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.event.RefundOrderEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.view.IRefundView;
import com.squareup.otto.Subscribe;

/**
 * RefundPresenter引用的逻辑处理
 */
public class RefundPresenter extends BasePresenter {

    private IOrderModel model;
    private IRefundView view;
    public RefundPresenter(IRefundView view){
        super(view);
        this.view=view;
        this.model=new OrderModel();
        addModel(model);
    }

    public void requestRefund(String orderId){
        view.showLoading();
        model.refundOrder(orderId);
    }

    @Subscribe
    public void onRefundOrder(RefundOrderEvent event){
        view.hideLoading();
        if(event.isStatus()) view.showRefundSuccess();
    }
}
