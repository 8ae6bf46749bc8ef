/*
 * Contract an order center screen implements to display order data; it redeclares the loading
 * indicator methods inherited from BaseView.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.OrderDTOData;

import java.util.List;

/**
 * 订单页面View接口
 */
public interface IOrderCenterView extends BaseView {
    void showOrders(List<OrderDTOData> dtoDatas);

    @Override
    void showLoading();

    @Override
    void hideLoading();
}
