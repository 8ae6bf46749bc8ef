package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.model.IPassengerModel;
import com.melverex.professional.model.entities.GetPassengers;
import com.melverex.professional.model.event.GetPassengersEvent;
import com.melverex.professional.model.impl.PassengerModel;
import com.melverex.professional.view.IPassengerManagerView;
import com.squareup.otto.Subscribe;

/**
 * PassengerManagerPresenter引用的逻辑处理
 * <p/>
 * mode 0 reads the local passenger table, any other mode the passengers of the 12306 account.
 */
public class PassengerManagerPresenter extends BasePresenter {
    private IPassengerManagerView view;
    private IPassengerModel model;

    public PassengerManagerPresenter(IPassengerManagerView view) {
        super(view);
        this.view = view;
        model = new PassengerModel();
        addModel(model);
    }

    /**
     * 加载乘车人列表
     */
    public void loadPassengers(int mode) {
        view.showLoading();
        model.getPassengers(mode);
    }

    /**
     * 刷新乘车人列表 (menu action_sync): the list is loaded again from the same source.
     */
    public void syncPassengers(int mode) {
        // With mode 0 this just reads the local table again. Only other modes fetch the passengers
        // of the account again.
        loadPassengers(mode);
    }

    /**
     * Loading is hidden on every result; a null result (failure) leaves the list as it was.
     */
    @Subscribe
    public void onGetPassengers(GetPassengersEvent event) {
        view.hideLoading();
        GetPassengers passengers = event.getPassengers();
        if (passengers != null) {
            // Only normal_passengers is shown; anything else in the result is ignored here.
            view.showPassengers(passengers.getNormal_passengers());
        }
    }
}
