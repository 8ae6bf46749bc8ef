/*
 * Edits or deletes the passenger shown in the form, with results arriving as Otto events. For an
 * edit, the passenger is passed directly to editPassenger. For a delete, the passenger is first
 * stored in PublicData and deletePassenger gets only the mode. onDeletePassenger later reads that
 * stored passenger back to build the key it removes from the two passenger maps, so
 * removePassenger must run before its event is handled.
 */
package com.melverex.professional.presenter;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.model.IPassengerModel;
import com.melverex.professional.model.entities.DeletePassenger;
import com.melverex.professional.model.entities.EditPassenger;
import com.melverex.professional.model.event.DeletePassengerEvent;
import com.melverex.professional.model.event.EditPassengerEvent;
import com.melverex.professional.model.impl.PassengerModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IEditPassengerView;
import com.squareup.otto.Subscribe;

/**
 * EditPassengerPresenter引用的逻辑处理
 */
public class EditPassengerPresenter extends BasePresenter {
    private IEditPassengerView view;
    private IPassengerModel model;
    public EditPassengerPresenter(IEditPassengerView view){
        super(view);
        this.view=view;
        model=new PassengerModel();
        addModel(model);
    }
    /**
     * 保存当前乘车人信息
     */
    public void saveEditedPassenger(int mode){
        //校验乘车人的数据
        Passenger passenger = view.getEditedPassenger();
        // A null result from the view means validation failed, and nothing is sent.
        if (passenger != null) {
            view.showLoading();
            model.editPassenger(passenger,mode);
        }
    }

    /**
     * 删除当前乘车人
     */
    public void removePassenger(int mode){
        //校验乘车人的数据
        Passenger passenger = view.getEditedPassenger();
        if (passenger != null) {
            view.showLoading();
            //保存到内存
            PublicData.getInstance().setPassenger(passenger);

            // Only the mode goes to the model. The passenger stored just above is the one
            // onDeletePassenger reads back.
            model.deletePassenger(mode);
        }
    }

    /**
     * Only success is acted on. A failure or null payload just hides the loading state, with no
     * message.
     */
    @Subscribe
    public void onEditPassenger(EditPassengerEvent event){
        view.hideLoading();
        EditPassenger editPassenger=event.getEditPassenger();
        if(editPassenger!=null&&editPassenger.isFlag()){
            view.navigateBack();
            CommonUtils.showToast("修改成功请刷新列表");
            view.showEditSuccess();
        }
    }

    /**
     * The map cleanup runs only on success. On failure, both maps keep the entry and the loading
     * state is simply hidden.
     */
    @Subscribe
    public void onDeletePassenger(DeletePassengerEvent event){
        view.hideLoading();
        DeletePassenger deletePassenger=event.getDeletePassenger();
        if(deletePassenger!=null&&deletePassenger.isFlag()){
            CommonUtils.showToast("删除成功请刷新列表");
            Passenger passenger = PublicData.getInstance().getPassenger();
            // The map key is built as when entries are put in the map: id number, "-", code and
            // passenger type. It leaves the order's selection and the list screen's working copy.
            String key = passenger.getPassenger_id_no() + "-" + passenger.getCode() + passenger.getPassenger_type();
            // With id number "X1", code "C" and type "2", the key is "X1-C2". There is no
            // separator between code and type.
            PublicData.getInstance().getPassengerMap().remove(key);
            PublicData.getInstance().getBackupPassengerMap().remove(key);
            view.showEditSuccess();
        }
    }

}
