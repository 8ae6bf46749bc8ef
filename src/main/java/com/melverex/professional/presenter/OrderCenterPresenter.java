/*
 * Loads one of three 12306 order lists for the order centre screen and shows it once the model
 * reports back. loadOrders starts a request on the single OrderModel. The model posts a separate
 * event for each list, and the matching @Subscribe handler hides the loading view and, on success,
 * passes that list to showOrders.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.event.QueryMyOrderEvent;
import com.melverex.professional.model.event.QueryMyOrderHistoryEvent;
import com.melverex.professional.model.event.QueryMyOrderNoCompleteEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.view.IOrderCenterView;
import com.squareup.otto.Subscribe;

/**
 * OrderCenterPresenter引用的逻辑处理 (12306订单中心)
 * <p/>
 * The model stores each list in PublicData before it posts its event: 未完成 in orderDtoList,
 * 未出行 in myOrderDtos, 历史订单 in historyOrderDtos.
 */
public class OrderCenterPresenter extends BasePresenter {
    private IOrderCenterView view;
    private IOrderModel orderModel;

    /**
     * The view is handed to BasePresenter and also kept here as IOrderCenterView, so the loading
     * and order-list calls can be made on it.
     */
    public OrderCenterPresenter(IOrderCenterView view) {
        super(view);
        this.view = view;
        orderModel = new OrderModel();
        addModel(orderModel);
    }

    /**
     * 加载订单
     *
     * @param tab 0 未完成, 1 未出行, 2 历史订单
     */
    public void loadOrders(int tab) {
        // Loading is shown before the tab is checked; each of the three requests ends in an event
        // whose handler hides it again.
        view.showLoading();
        if (tab == 0) {
            orderModel.queryMyOrderNoComplete();
        } else if (tab == 1) {
            orderModel.queryMyOrder();
        } else if (tab == 2) {
            orderModel.queryMyOrderHistory();
        }
    }

    /**
     * 未完成订单
     */
    @Subscribe
    public void onQueryMyOrderNoComplete(QueryMyOrderNoCompleteEvent event) {
        // The indicator is hidden on success and failure alike; a failed query leaves the list
        // that is already shown unchanged.
        view.hideLoading();
        if (event.isStatus()) {
            view.showOrders(PublicData.getInstance().getOrderDtoList());
        }
    }

    /**
     * 未出行订单
     */
    @Subscribe
    public void onQueryMyOrder(QueryMyOrderEvent event) {
        view.hideLoading();
        if (event.isStatus()) {
            view.showOrders(PublicData.getInstance().getMyOrderDtos());
        }
    }

    /**
     * 历史订单
     */
    @Subscribe
    public void onQueryMyOrderHistory(QueryMyOrderHistoryEvent event) {
        view.hideLoading();
        if (event.isStatus()) {
            view.showOrders(PublicData.getInstance().getHistoryOrderDtos());
        }
    }
}
