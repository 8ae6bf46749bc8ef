/*
 * Reads the chosen train and the travel date from PublicData and shows them. The seat adapter
 * raises the order choice. The presenter handles the date moves, the date picker, the stops query
 * and the order checks, and calls back through the ITrainDetailView methods. initView wires the
 * list and then calls showDate and showTrain, so the screen is filled from PublicData before any
 * presenter reply. A seat tap stores the seat and the order type in PublicData before the
 * presenter check starts.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.TrainInfo;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.model.entities.TrainNoItem;
import com.melverex.professional.model.entities.TrainSeat;
import com.melverex.professional.presenter.TrainDetailPresenter;
import com.melverex.professional.presenter.adapter.TrainDetailSeatAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ITrainDetailView;
import com.melverex.professional.widget.TrainNoDialog;

import java.util.Calendar;
import java.util.List;

/**
 * 车次详情: the train picked on the train list (PublicData.getTrainItem()), its seats with prices and
 * the two order buttons of each seat, the travel date with previous/next day, and the stops.
 */
public class TrainDetailActivity extends BaseActivity implements ITrainDetailView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.train_detail_train_code)
    TextView trainDetailTrainCode;
    @Bind(R.id.train_detail_start_station)
    TextView trainDetailStartStation;
    @Bind(R.id.train_detail_start_time)
    TextView trainDetailStartTime;
    @Bind(R.id.train_detail_end_station)
    TextView trainDetailEndStation;
    @Bind(R.id.train_detail_end_time)
    TextView trainDetailEndTime;
    @Bind(R.id.train_detail_cost)
    TextView trainDetailCost;
    @Bind(R.id.train_detail_date_text)
    TextView trainDetailDateText;
    @Bind(R.id.train_detail_seat_list)
    RecyclerView trainDetailSeatList;

    /**
     * Created first in initView, since the seat listener and the date handlers all call it.
     */
    TrainDetailPresenter presenter;
    TrainDetailSeatAdapter adapter;

    @Override
    protected void initView() {
        presenter = new TrainDetailPresenter(this);

        // A RecyclerView lays out no rows without a layout manager, so it is set before the
        // adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainDetailSeatList.setLayoutManager(layoutManager);
        trainDetailSeatList.setItemAnimator(new DefaultItemAnimator());
        adapter = new TrainDetailSeatAdapter(this);
        adapter.setOnItemClickListener(new TrainDetailSeatAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, int type) {
                // FillOrderActivity reads the seat and the order type (1 12306, 0 agent) from
                // PublicData.
                TrainSeat seat = (TrainSeat) adapter.getItem(position);
                PublicData.getInstance().setTrainSeat(seat);
                PublicData.getInstance().setOrderType(type);
                // The seat and the type are already stored at this point, so whatever either check
                // leads to can read them from PublicData.
                if (type == 1) {
                    presenter.checkUser();
                } else {
                    presenter.checkBlackList();
                }
            }
        });
        trainDetailSeatList.setAdapter(adapter);

        // The date goes first, then the train; both read only PublicData, so neither waits on the
        // presenter.
        showDate();
        showTrain();
    }

    @OnClick(R.id.train_detail_date_prev)
    void onDatePrev() {
        // Day offset 0 is today: no earlier date is queried.
        if (PublicData.getInstance().getDayOffset() == 0) {
            CommonUtils.showToast("不能查询今天之前的");
        } else {
            // one day back, then re-query
            presenter.previousDay();
        }
    }

    @OnClick(R.id.train_detail_date_layout)
    void onDateLayout() {
        // opens the date picker through showDatePicker
        presenter.pickDate();
    }

    @OnClick(R.id.train_detail_date_next)
    void onDateNext() {
        // one day forward, then re-query
        presenter.nextDay();
    }

    @OnClick(R.id.train_detail_stops)
    void onStops() {
        presenter.queryTrainDetail();
    }

    /**
     * The date changed: shows the new date while the train is queried again.
     */
    @Override
    public void showDate() {
        trainDetailDateText.setText(PublicData.getInstance().getDateLabel());
    }

    /**
     * Shows the train of PublicData and its seats with their prices.
     */
    @Override
    public void showTrain() {
        TrainItem trainItem = PublicData.getInstance().getTrainItem();
        // With no train in PublicData, the header and the seat list stay as the layout has them.
        if (trainItem == null) {
            return;
        }
        TrainInfo info = trainItem.getQueryLeftNewDTO();
        trainDetailTrainCode.setText(info.getStation_train_code());
        trainDetailStartStation.setText(info.getFrom_station_name());
        trainDetailStartTime.setText(info.getStart_time());
        trainDetailEndStation.setText(info.getTo_station_name());
        // Day difference 1 reads "次日", 2 reads "第3日"
        String plusDay = "";
        // Integer.parseInt throws NumberFormatException on a non-numeric value; a difference of 0
        // or less adds no prefix.
        int day = Integer.parseInt(info.getDay_difference());
        if (day == 1) {
            plusDay = "次日";
        } else if (day > 1) {
            plusDay = "第" + (day + 1) + "日";
        }
        trainDetailEndTime.setText(plusDay + info.getArrive_time());
        // lishiValue is taken as whole minutes: 125 gives 125 / 60 = 2 and 125 % 60 = 5, so the
        // text reads "2时5分". Minutes are not zero-padded.
        int minutes = Integer.parseInt(info.getLishiValue());
        trainDetailCost.setText(minutes / 60 + "时" + minutes % 60 + "分");
        // Needs setSupportActionBar to have run, which onCreate does before initView; otherwise
        // getSupportActionBar returns null.
        getSupportActionBar().setTitle(info.getStation_train_code());
        getSupportActionBar().setSubtitle(info.getFrom_station_name() + "-" + info.getTo_station_name());
        // The adapter builds the seat rows from this same info.
        adapter.setTrainInfo(info);
    }

    /**
     * The order form was opened: the progress of the order chain ends here.
     */
    @Override
    public void onOrderFormOpened() {
        dismissProgress();
    }

    /**
     * Opens the date picker; the presenter receives the picked date.
     */
    @Override
    public void showDatePicker() {
        Calendar calendar = PublicData.getInstance().getCalendar();
        // The presenter itself is the date listener, so the picked date goes to it and not to this
        // screen; the year range covers the stored year and the next one.
        DatePickerDialog dialog = DatePickerDialog.newInstance(presenter, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        dialog.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        dialog.show(getSupportFragmentManager(), "date");
    }

    @Override
    public void showTrainStops(List<TrainNoItem> trainNo) {
        // A new dialog is made on each call, listing the stops as passed in.
        new TrainNoDialog(this, trainNo).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView, bind and setSupportActionBar must all come before initView, which uses
        // the bound views and, through showTrain, the action bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_train_detail);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();
    }
}
