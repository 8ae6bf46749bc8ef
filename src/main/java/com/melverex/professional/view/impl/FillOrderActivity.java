/*
 * Runs the fill-order screen for a train ticket. It shows the chosen train, seat, passengers and
 * contact phone, plus either a captcha row or an insurance row depending on the order type, and it
 * validates input before passing submission to FillOrderPresenter. The presenter carries the flow
 * on by calling back the IFillOrderView methods here, for a captcha image, a confirmation or price
 * dialog, a wait-time toast or leaving the screen. Trip, seat, passengers, insurance and price
 * detail are read from the PublicData singleton, and the contact phone is written back to it on
 * pause.
 */
package com.melverex.professional.view.impl;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.Insurance;
import com.melverex.professional.model.entities.PriceDetail;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.presenter.FillOrderPresenter;
import com.melverex.professional.presenter.adapter.FillOrderPassengersAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IFillOrderView;
import com.melverex.professional.widget.RandCodeImageView;
import com.melverex.professional.widget.WrappingLinearLayoutManager;

import java.util.Calendar;

public class FillOrderActivity extends BaseActivity implements IFillOrderView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that. They are
     * package-private so the binder in this package can assign them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.fill_order_start_station)
    TextView fillOrderStartStation;
    @Bind(R.id.fill_order_start_time)
    TextView fillOrderStartTime;
    @Bind(R.id.fill_order_start_date)
    TextView fillOrderStartDate;
    @Bind(R.id.fill_order_train_code)
    TextView fillOrderTrainCode;
    @Bind(R.id.fill_order_end_station)
    TextView fillOrderEndStation;
    @Bind(R.id.fill_order_end_time)
    TextView fillOrderEndTime;
    @Bind(R.id.fill_order_end_date)
    TextView fillOrderEndDate;
    @Bind(R.id.fill_order_seat_name)
    TextView fillOrderSeatName;
    @Bind(R.id.fill_order_seat_price)
    TextView fillOrderSeatPrice;
    @Bind(R.id.fill_order_seat_modify)
    LinearLayout fillOrderSeatModify;
    @Bind(R.id.fill_order_passengers_list)
    RecyclerView fillOrderPassengersList;
    @Bind(R.id.fill_order_add_passenger)
    LinearLayout fillOrderAddPassenger;
    @Bind(R.id.fill_order_phone)
    EditText fillOrderPhone;
    @Bind(R.id.fill_order_rand_code)
    RandCodeImageView fillOrderRandCode;
    @Bind(R.id.fill_order_refresh_rand_code)
    TextView fillOrderRefreshRandCode;
    @Bind(R.id.fill_order_submit)
    Button fillOrderSubmit;
    @Bind(R.id.fill_order_rand_code_layout)
    LinearLayout fillOrderRandCodeLayout;
    @Bind(R.id.fill_order_insurance_text)
    TextView fillOrderInsuranceText;
    @Bind(R.id.fill_order_insurance_price)
    TextView fillOrderInsurancePrice;
    @Bind(R.id.fill_order_insurance_layout)
    LinearLayout fillOrderInsuranceLayout;

    /**
     * Both are created in setupViews, so no click handler or callback may run before onCreate has
     * finished.
     */
    FillOrderPresenter presenter;
    FillOrderPassengersAdapter adapter;

    Handler handler = new Handler();

    //0可以下单，1需要验证码
    private int needRandCode = 0;

    /**
     * Order matters here. setContentView comes first so bind can find the ids, and bind precedes
     * setSupportActionBar because toolbar is null until then. setupViews needs the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_order);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        setupViews();

    }

    /**
     * Builds the presenter and the passenger list, then reads the order type once. needRandCode is
     * not read again, so a change in PublicData only takes effect when the screen is recreated.
     */
    @Override
    protected void setupViews() {
        presenter = new FillOrderPresenter(this);
        // The list does not scroll by itself and changes size as passengers are added or removed,
        // which is why nested scrolling is off and fixed size is false.
        fillOrderPassengersList.setNestedScrollingEnabled(false);
        fillOrderPassengersList.setHasFixedSize(false);
        WrappingLinearLayoutManager layoutManager = new WrappingLinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        fillOrderPassengersList.setLayoutManager(layoutManager);
        fillOrderPassengersList.setItemAnimator(new DefaultItemAnimator());
        adapter = new FillOrderPassengersAdapter(this);
        adapter.updatePassengers(PublicData.getInstance().getPassengerMap());
        fillOrderPassengersList.setAdapter(adapter);

        needRandCode = PublicData.getInstance().getOrderType();
        // Only 0 means ordering without a captcha. Any other value, not just 1, takes the captcha
        // branch, which also hides the insurance row.
        if(needRandCode == 0){
            //免验证码下单
            fillOrderRandCodeLayout.setVisibility(View.GONE);
            fillOrderInsuranceLayout.setVisibility(View.VISIBLE);
        }
        else {
            //需要验证码下单
            fillOrderRandCodeLayout.setVisibility(View.VISIBLE);
            fillOrderInsuranceLayout.setVisibility(View.GONE);
            //获取验证码
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.refreshRandCode();
                }
            },100);
        }
    }

    @Override
    public void showCaptcha(Bitmap b) {
        fillOrderRandCode.setImageBitmap(b);
    }

    @Override
    public void showWaitTime(int waitTime) {
        if (waitTime >= 60) {
            showToast("订单已提交，最新预估等待时间" + waitTime / 60 + "分钟，请耐心等待。可稍后订单中心查看。");
        }
    }

    @Override
    public void backToTrainDetail() {
        CommonUtils.jumpToActivity(this,TrainDetailActivity.class);
    }

    @Override
    public void showConfirmDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请核对以下信息");
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.submitOrder();
                CommonUtils.trackEvent(FillOrderActivity.this,"提交订单","(12306)点击提交订单");
            }
        });
        builder.setNegativeButton("返回修改", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.refreshRandCode();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void clearRandCode() {
        //刷新验证码
        fillOrderRandCode.refresh();
    }

    @Override
    public void showPriceDetail() {
        //显示价格详情
        PriceDetail detail = PublicData.getInstance().getPriceDetail();
        String message;
        if (detail != null) {
            JSONObject priceJsonObject = JSONObject.parseObject(detail.getPriceDetail());
            if (priceJsonObject != null){
                message = "";
                for (String key : priceJsonObject.keySet()) {
                    message = message + key + ":  "
                            + priceJsonObject.getString(key) + "\n";
                }
                message = message + "总价:  " + detail.getTotalAmount() + "元";
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("价格详情");
                builder.setMessage(message);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // This path submits the already-checked order, unlike showConfirmDialog,
                        // which calls submitOrder.
                        presenter.submitCheckedOrder();
                        CommonUtils.trackEvent(FillOrderActivity.this, "提交订单", "(ly)点击提交订单");
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        }

    }

    @OnClick(R.id.fill_order_refresh_rand_code)
    void onRefresh(){
        //刷新验证码
        presenter.refreshRandCode();
    }

    @OnClick(R.id.fill_order_submit)
    public void onClickSubmit() {
        if(PublicData.getInstance().getPassengerMap().size() == 0){
            showToast("请添加乘客");
            return;
        }
        String phone = fillOrderPhone.getText().toString();
        if(TextUtils.isEmpty(phone)){
            showToast("请填写联系人手机号码");
            return;
        }
        else if(!CommonUtils.isMobileNumber(phone)){
            showToast("请填写正确的手机号码");
            return;
        }
        else {
            if(needRandCode == 0){
                presenter.checkOrder();
            }
            else {
                //验证验证码
                presenter.checkRandCode(fillOrderRandCode.getRandCode());
            }
        }
    }

    @Override
    public String getContactPhone() {
        return fillOrderPhone.getText().toString();
    }

    @OnClick(R.id.fill_order_add_passenger)
    public void onClickAddPassenger() {
        openActivityWithFlag(PassengerManagerActivity.class,true);
    }


    /**
     * Fills the trip, seat and phone views from PublicData. If either the train or the seat is
     * missing, it navigates back to the train detail screen instead.
     */
    public void fillOrderInfo() {
        TrainItem trainItem = PublicData.getInstance().getTrainItem();
        TrainSeat trainSeat = PublicData.getInstance().getTrainSeat();
        if (trainItem == null || trainSeat == null) {
            backToTrainDetail();
        } else {
            String startTrainDate = trainItem.getQueryLeftNewDTO().getStart_train_date();
            // start_train_date is read as eight digits: year from characters 0–3, month from 4–5
            // and day from 6–7. The month is reduced by one because Calendar months start at 0.
            // Text shorter than eight characters, or with non-digits, throws here.
            int year = Integer.parseInt(startTrainDate.substring(0, 4));
            int month = Integer.parseInt(startTrainDate.substring(4, 6));
            int day = Integer.parseInt(startTrainDate.substring(6, 8));
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month - 1, day);
            String startDateText = CommonUtils.formatDate(calendar, "MM月dd日");

            int dayDifference = Integer.parseInt(trainItem.getQueryLeftNewDTO().getDay_difference());
            // The end date is the start date plus day_difference days, added only when positive.
            // With a difference of 1, Calendar.add moves a start on the last day of a month to the
            // 1st of the next month. Zero or a negative value leaves the end date equal to the
            // start date.
            if (dayDifference > 0) {
                calendar.add(Calendar.DAY_OF_MONTH,dayDifference);
            }
            // The same calendar is reused, so this must run after startDateText has already been
            // formatted from the unshifted date.
            String endDateText = CommonUtils.formatDate(calendar, "MM月dd日");

            fillOrderStartStation.setText(trainItem.getQueryLeftNewDTO().getFrom_station_name());
            fillOrderStartTime.setText(trainItem.getQueryLeftNewDTO().getStart_time());
            fillOrderStartDate.setText(startDateText);
            fillOrderTrainCode.setText(trainItem.getQueryLeftNewDTO().getStation_train_code());
            fillOrderEndStation.setText(trainItem.getQueryLeftNewDTO().getTo_station_name());
            fillOrderEndTime.setText(trainItem.getQueryLeftNewDTO().getArrive_time());
            fillOrderEndDate.setText(endDateText);
            fillOrderSeatName.setText(trainSeat.getSeatName());
            fillOrderSeatPrice.setText(trainSeat.getSeatPrice() + "元");
            // The saved phone replaces whatever the field holds on every resume. Because onPause
            // saves only non-empty text, clearing the field and leaving the screen brings the
            // previous number back.
            fillOrderPhone.setText(PublicData.getInstance().getContactPhone());

            if(needRandCode == 0){
                Insurance insurance = PublicData.getInstance().getInsurance();
                fillOrderInsuranceText.setText(insurance.getName());
                // The price is shown only with the insurance showPrice flag; otherwise the price field is
                // left empty.
                if(PublicData.getInstance().isShowInsurancePrice()){
                    fillOrderInsurancePrice.setText(insurance.getPrice()+"元/张");
                }
                else {
                    fillOrderInsurancePrice.setText("");
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backToTrainDetail();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.fill_order_insurance_layout)
    public void onClickInsurance(){
        openActivity(InsuranceActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the selection the passenger screen handed back in the shared passenger map, and
        // the insurance picked on InsuranceActivity.
        adapter.updatePassengers(PublicData.getInstance().getPassengerMap());
        //初始化显示部分信息
        fillOrderInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        String phone = fillOrderPhone.getText().toString();
        if(!TextUtils.isEmpty(phone)){
            PublicData.getInstance().saveContactPhone(phone);
        }
    }
}
