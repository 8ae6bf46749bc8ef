/*
 * Edits the passenger held in the shared PublicData singleton. init fills the name and ID inputs
 * from it. Choosing the confirm menu item makes the presenter save, and the presenter reads the
 * new values through getEditedPassenger. The delete button asks the presenter to remove the
 * passenger. Both presenter calls pass the shared order type. Leaving the screen always opens
 * PassengerManagerActivity, whether through the home button, goBack or the view interface's
 * navigateBack.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.presenter.EditPassengerPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IEditPassengerView;

public class EditPassengerActivity extends BaseActivity implements IEditPassengerView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.edit_passenger_name)
    EditText editPassengerName;
    @Bind(R.id.edit_passenger_code)
    EditText editPassengerCode;
    @Bind(R.id.edit_passenger_delete)
    Button editPassengerDelete;
    EditPassengerPresenter presenter;

    @Override
    protected void init() {
        // The presenter is created before the null check, so it is set even when init leaves
        // early.
        presenter = new EditPassengerPresenter(this);
        Passenger passenger = PublicData.getInstance().getPassenger();
        // With no shared passenger there is nothing to edit, so the screen leaves without filling
        // the inputs.
        if (passenger == null) {
            goBack();
            return;
        }
        editPassengerCode.setText(passenger.getPassenger_id_no());
        editPassengerName.setText(passenger.getPassenger_name());
    }

    @Override
    public void goBack() {
        // Opens the manager screen directly instead of relying on the back stack.
        CommonUtils.openActivity(this, PassengerManagerActivity.class);
    }

    @Override
    public void navigateBack() {
        goBack();
    }

    /**
     * Returns null when the name or ID number fails validation, after showing a toast; otherwise
     * a copy of the shared Passenger with the new values, so the shared one keeps the old values
     * that the edit names the passenger by.
     */
    @Override
    public Passenger getEditedPassenger() {
        Passenger passenger = null;
        String name = editPassengerName.getText().toString();
        String code = editPassengerCode.getText().toString();
        if (!CommonUtils.isValidName(name))
            CommonUtils.showToast("请输入正确的姓名");
        else if (!CommonUtils.isValidIdNumber(code))
            CommonUtils.showToast("请输入正确的身份证号码");
        else {
            // The parsed value is thrown away; the call only acts as a check, and it fails by
            // throwing NumberFormatException, not by showing a toast.
            Integer.parseInt(code.charAt(16) + ""); //第17位须为数字
            passenger = (Passenger) PublicData.getInstance().getPassenger().clone();
            passenger.setPassenger_name(name);
            passenger.setPassenger_id_no(code);
        }
        return passenger;
    }

    @Override
    public void showEditSuccess() {
        CommonUtils.trackEvent(this, "编辑乘客", "修改乘客信息成功");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_passenger);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_edit_passenger, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        boolean flag = true;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        } else if (id == R.id.action_confirm) { //保存修改
            presenter.saveEditedPassenger(PublicData.getInstance().getOrderType());
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @OnClick(R.id.edit_passenger_delete)
    void onDelete() {
        presenter.removePassenger(PublicData.getInstance().getOrderType());
        // The event is logged as soon as removal is requested, whatever the presenter's result.
        CommonUtils.trackEvent(this, "删除乘客", "删除乘客");
    }

}
