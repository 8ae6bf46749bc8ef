/*
 * Shows the order result screen, with the stored pay account and pay and back buttons, and passes
 * payment to ResultOrderPresenter while implementing the loading callbacks it calls. onCreate
 * binds the views before init uses them. init builds the dialog before the presenter, so the
 * dialog exists before any callback can show it. onDestroy releases the presenter from the bus.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.presenter.ResultOrderPresenter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IResultOrderView;
import com.melverex.professional.widget.LoadingDialog;

public class ResultOrderActivity extends BaseActivity implements IResultOrderView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.result_order_no)
    TextView resultOrderNo;
    @Bind(R.id.result_order_pay)
    Button resultOrderPay;
    @Bind(R.id.result_order_back)
    Button resultOrderBack;

    private LoadingDialog loadingDialog;

    ResultOrderPresenter resultOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_order);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init();
    }

    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this, "加载中...");
        // The order-number field displays the pay account held in PublicData.
        resultOrderNo.setText(PublicData.getInstance().getPayAccount());
        resultOrderPresenter = new ResultOrderPresenter(this, this);
    }

    @Override
    protected void back() {
        // Resets the static currentTab to 0 before returning to the order center.
        OrderCenterActivity.currentTab = 0;
        CommonUtils.lastPage(this, OrderCenterActivity.class);
    }

    @Override
    protected void next() {

    }

    @OnClick(R.id.result_order_pay)
    public void onPay() {
        resultOrderPresenter.payOrder();
    }

    @OnClick(R.id.result_order_back)
    public void onBack() {
        back();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button acts the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            back();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter from the bus; without this call it would keep receiving
        // PayEvents.
        resultOrderPresenter.destroy();
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hiddenLoading() {
        loadingDialog.dismiss();
    }
}
