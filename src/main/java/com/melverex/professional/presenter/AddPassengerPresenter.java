/*
 * Adds a passenger from the form in two steps. First, submitPassenger stores the form's passenger
 * in the PublicData singleton and asks PassengerModel to add it, passing only the mode. Later, the
 * result comes back as an AddPassengerEvent on the Otto bus, and onAddPassenger ends the loading
 * state and reports the outcome.
 */
package com.melverex.professional.presenter;

import android.text.TextUtils;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.IPassengerModel;
import com.melverex.professional.model.entities.AddPassenger;
import com.melverex.professional.model.event.AddPassengerEvent;
import com.melverex.professional.model.impl.PassengerModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IAddPassengerView;
import com.squareup.otto.Subscribe;

/**
 * AddPassengerPresenter引用的逻辑处理
 */
public class AddPassengerPresenter extends BasePresenter {
    private IAddPassengerView view;
    private IPassengerModel model;

    public AddPassengerPresenter(IAddPassengerView view){
        super(view);
        this.view=view;

        model=new PassengerModel();
        addModel(model);
    }
    /**
     * 提交添加的乘车人
     */
    public void submitPassenger(int mode){

        //校验乘车人的数据
        Passenger passenger = view.getPassengerFromForm();
        // A null passenger means the form did not pass the view's checks, so no loading is shown
        // and no request is sent.
        if (passenger != null) {
            view.showLoading();

            //保存到内存
            PublicData.getInstance().setPassenger(passenger);

            // This is called only after the passenger is stored in PublicData, because
            // addPassenger is passed nothing but the mode.
            model.addPassenger(mode);
        }
    }

    /**
     * The loading state is hidden before anything else, so it ends whatever the outcome. A null
     * payload changes nothing else, and a failure with an empty or null message shows no toast.
     */
    @Subscribe
    public void onAddPassenger(AddPassengerEvent event){
        view.hideLoading();
        AddPassenger addPassenger=event.getAddPassenger();
        if(addPassenger!=null){
            if(addPassenger.isFlag()){
                CommonUtils.showToast("添加成功请刷新列表");
                view.onPassengerAdded();
            }
            else {
                if(!TextUtils.isEmpty(addPassenger.getMessage()))
                    CommonUtils.showToast(addPassenger.getMessage());
            }
        }
    }

}
