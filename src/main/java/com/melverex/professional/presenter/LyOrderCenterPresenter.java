/*
 * Loads the order list and single order details. A list request shows the refresh indicator and
 * goes to OrderModel with a phone number and order ids, and a detail request shows the loading
 * state. When a GetOrderDetailEvent arrives, the detail is stored in PublicData before
 * LyOrderDetailActivity opens, because LyOrderDetailPresenter.showOrderDetail reads it from there.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.model.event.GetOrderDetailEvent;
import com.melverex.professional.model.event.GetOrderListEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.view.ILyOrderCenterView;
import com.melverex.professional.view.impl.LyOrderDetailActivity;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * LyOrderCenterPresenter引用的逻辑处理
 */
public class LyOrderCenterPresenter extends BasePresenter {
    private IOrderModel model;
    private ILyOrderCenterView view;

    public LyOrderCenterPresenter(ILyOrderCenterView view){
        super(view);
        this.view=view;
        this.model=new OrderModel();
        addModel(model);
    }
    /**
     * 加载订单列表信息
     */
    public void loadOrderList(String phone,String orderIds){
        view.showRefreshing();
        model.getOrderList(phone,orderIds);
    }

    /**
     * 加载指定订单详情
     * @param orderId
     */
    public void loadOrderDetail(String orderId){
        view.showLoading();
        model.getOrderDetail(orderId);
    }


    /**
     * A null list leaves the current list in place. An empty list is passed on and shown.
     */
    @Subscribe
    public void onGetOrderList(GetOrderListEvent event){
        view.hideRefreshing();
        List<OrderDetail> list = event.getList();
        if (list != null) {
            view.showOrderList(list);
        }
    }

    /**
     * A null detail only hides the loading state, and no screen opens.
     */
    @Subscribe
    public void onGetOrderDetail(GetOrderDetailEvent event){
        view.hideLoading();
        OrderDetail orderDetail = event.getOrderDetail();
        if (orderDetail != null) {
            //方便订单详情取数据
            PublicData.getInstance().setOrderDetail(orderDetail);
            // This runs only after setOrderDetail, so the detail screen finds this order in
            // PublicData.
            view.openActivity(LyOrderDetailActivity.class);
        }
    }
}
