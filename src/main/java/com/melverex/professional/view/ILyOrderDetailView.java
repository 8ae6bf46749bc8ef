package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.OrderDetail;

public interface ILyOrderDetailView extends BaseView {
    /**
     * Renders the given order detail on its own screen.
     */
    void showOrderDetail(OrderDetail detail);

    /**
     * Called after the order was cancelled or deleted.
     */
    void onOrderStatusChanged();
}
