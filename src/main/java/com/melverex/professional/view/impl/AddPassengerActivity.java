/*
 * Add-passenger screen: the user types a name and an ID card number, and the toolbar's confirm
 * item asks AddPassengerPresenter to submit, passing the current order type from PublicData.
 * getPassengerFromForm validates both fields and builds the Passenger record. onPassengerAdded
 * logs a tracking event and returns to the passenger list.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Passenger;
import com.melverex.professional.presenter.AddPassengerPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IAddPassengerView;

/**
 * 添加乘客Activity
 */
public class AddPassengerActivity extends BaseActivity implements IAddPassengerView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.add_passenger_name)
    EditText addPassengerName;
    @Bind(R.id.add_passenger_code)
    EditText addPassengerCode;

    AddPassengerPresenter addPassengerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passenger);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    protected void initViews() {
        // The presenter is created only here, so the confirm menu item depends on onCreate having
        // run initViews first.
        addPassengerPresenter = new AddPassengerPresenter(this);
    }

    @Override
    public void goBack() {
        CommonUtils.backTo(this, PassengerManagerActivity.class);
    }

    @Override
    public void onPassengerAdded() {
        CommonUtils.trackEvent(this, "添加乘客", "成功添加乘客");
        goBack();
    }

    /**
     * Returns null after showing a toast when the name or the ID number fails validation, and the
     * name is checked first. Callers must handle null.
     */
    @Override
    public Passenger getPassengerFromForm() {
        String passengerName = addPassengerName.getText().toString();
        String idCode = addPassengerCode.getText().toString();
        int genderCode;
        if (!CommonUtils.isValidName(passengerName)) {
            CommonUtils.showToast("请输入正确的姓名");
            return null;
        } else if (!CommonUtils.isValidIdCard(idCode)) {
            CommonUtils.showToast("请输入正确的身份证号码");
            return null;
        } else {
            // 身份证第17位奇数为男，偶数为女
            genderCode = Integer.parseInt(idCode.charAt(16) + "");
        }

        Passenger passenger = new Passenger();
        passenger.setPassenger_name(passengerName);
        // The ID type "1", country "CN" and adult passenger type are fixed values; the form lets
        // the user set only the name and the ID number.
        passenger.setPassenger_id_type_code("1");
        passenger.setPassenger_id_no(idCode);
        // Index 16 is the 17th character of the ID number. For example, a digit 3 there gives 3 %
        // 2 = 1, so the sex code is "M"; a digit 4 gives 0, so the code is "F".
        passenger.setSex_code(genderCode % 2 == 0 ? "F" : "M");
        passenger.setCountry_code("CN");
        passenger.setPassenger_type("1");
        passenger.setPassenger_type_name("成人");
        return passenger;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_passenger, menu);
        return true;
    }

    /**
     * Home returns to the passenger list, and confirm submits through the presenter; both consume
     * the event, and any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            goBack();
        } else if (id == R.id.action_confirm) {
            addPassengerPresenter.submitPassenger(PublicData.getInstance().getOrderType());
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
