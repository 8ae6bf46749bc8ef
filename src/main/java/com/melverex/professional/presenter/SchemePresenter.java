/*
 * Loads one order's detail by id, and either opens the detail screen or falls back to the splash
 * screen, depending on whether the event carries a detail. It also compares a given id with the
 * user stored in PublicData.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.model.entities.User;
import com.melverex.professional.model.event.GetOrderDetailEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.view.ISchemeView;
import com.melverex.professional.view.impl.LyOrderDetailActivity;
import com.squareup.otto.Subscribe;

/**
 * SchemePresenter引用的逻辑处理
 */
public class SchemePresenter extends BasePresenter {
    private IOrderModel model;
    private ISchemeView view;
    public SchemePresenter(ISchemeView view){
        super(view);
        this.view=view;
        this.model=new OrderModel();
        addModel(model);
    }

    /**
     * No loading state is shown here, although onGetOrderDetail hides one.
     */
    public void loadOrderDetail(String orderId){
        model.getOrderDetail(orderId);
    }

    /**
     * Returns false when no user is stored. A null passengerId also gives false, since
     * equals(null) is false. For example, a stored user id of "u1" and a passengerId of "u1"
     * return true.
     */
    public boolean isCurrentUser(String passengerId){
        User user = PublicData.getInstance().getUser();
        if(user!=null&&user.getUser_id().equals(passengerId))
        {
            return true;
        }
        return false;
    }

    /**
     * A found order is stored in PublicData for the detail screen and opened; a null detail falls
     * back to starting the app from the splash screen.
     */
    @Subscribe
    public void onGetOrderDetail(GetOrderDetailEvent event){
        view.hideLoading();
        OrderDetail orderDetail = event.getOrderDetail();
        if(orderDetail!=null) {
            PublicData.getInstance().setOrderDetail(orderDetail);
            view.openActivity(LyOrderDetailActivity.class);
        }
        else {
            view.openSplash();
        }
    }
}
