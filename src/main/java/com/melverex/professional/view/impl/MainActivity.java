/*
 * Keeps the route, the date and the high-speed choice in the PublicData singleton and only mirrors
 * them on screen. Every handler writes PublicData first and then calls showRoute to redraw from
 * it. MainPresenter gets this activity as its IMainView, and the show methods below are the ways
 * back from it: showQueryHistory fills the QueryRecordAdapter, and the others open screens.
 * onCreate must bind the views before initView, since initView touches them and sets the checkbox.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.presenter.MainPresenter;
import com.melverex.professional.presenter.adapter.QueryRecordAdapter;
import com.melverex.professional.utils.LRULinkedHashMap;
import com.melverex.professional.view.IMainView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * 首页: the route (start and end station, swap, travel date), the query button, the recent queries
 * and one button per screen it opens. The other screens come back here, so the route and the
 * history are shown again on every resume.
 */
public class MainActivity extends BaseActivity implements IMainView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_start_station)
    TextView mainStartStation;
    @Bind(R.id.main_end_station)
    TextView mainEndStation;
    @Bind(R.id.main_date)
    TextView mainDate;
    @Bind(R.id.main_history)
    ListView mainHistory;
    @Bind(R.id.main_high_speed)
    CheckBox mainHighSpeed;

    /**
     * Created once in initView with this activity as its view; the adapter is given it as well.
     */
    MainPresenter presenter;
    QueryRecordAdapter adapter;

    @Override
    protected void initView() {
        presenter = new MainPresenter(this);
        adapter = new QueryRecordAdapter(this, presenter);
        // Tapping a past query only refills the route from its two stations; no search starts
        // until the query button is pressed.
        adapter.setOnItemClickListener(new QueryRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String text, TrainStation startStation, TrainStation endStation) {
                PublicData.getInstance().saveStartStation(startStation);
                PublicData.getInstance().saveEndStation(endStation);
                showRoute();
            }
        });
        // The adapter reads its records as soon as the list gets it, so they are loaded first.
        presenter.loadQueryHistory();
        mainHistory.setAdapter(adapter);
        // setChecked runs after ButterKnife.bind has attached onHighSpeed, so if the stored value
        // differs from the box's current state the listener fires and writes that same value back
        // to PublicData, leaving the state unchanged.
        mainHighSpeed.setChecked(PublicData.getInstance().isHighSpeedOnly());
        presenter.loadAppRecommend();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws from PublicData, which the screens opened from here may have changed while this
        // one was paused.
        showRoute();
        presenter.loadQueryHistory();
    }

    /**
     * A missing station shows its hint string instead of a name, and the date label also comes
     * from PublicData, so every route change goes through this one redraw.
     */
    private void showRoute() {
        TrainStation start = PublicData.getInstance().getStartStation();
        TrainStation end = PublicData.getInstance().getEndStation();
        mainStartStation.setText(start == null ? getString(R.string.main_start_station_hint) : start.getStationName());
        mainEndStation.setText(end == null ? getString(R.string.main_end_station_hint) : end.getStationName());
        mainDate.setText(PublicData.getInstance().getDateLabel());
    }

    @OnClick(R.id.main_start_station)
    void onStartStation() {
        // The flag in PublicData is set before the shared station picker opens: true here, false
        // for the end station. The picked name is shown by onResume when this screen returns.
        PublicData.getInstance().setStartTrainStation(true);
        openActivity(TrainStationActivity.class);
    }

    @OnClick(R.id.main_end_station)
    void onEndStation() {
        PublicData.getInstance().setStartTrainStation(false);
        openActivity(TrainStationActivity.class);
    }

    @OnClick(R.id.main_swap)
    void onSwap() {
        // The swap happens in PublicData; the labels are not swapped directly but redrawn from it.
        PublicData.getInstance().swapStations();
        showRoute();
    }

    @OnClick(R.id.main_date)
    void onDate() {
        // The dialog opens on the stored date, and the year range below covers the stored year and
        // the one after it.
        Calendar calendar = PublicData.getInstance().getCalendar();
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // The picked values go to PublicData unchanged, and the label is then redrawn from
                // there.
                PublicData.getInstance().setDate(year, month, day);
                showRoute();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), false);
        dialog.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        dialog.show(getSupportFragmentManager(), "date");
    }

    @OnClick(R.id.main_query)
    void onQuery() {
        presenter.queryTrains();
    }

    /** Only G, C and D trains are listed while it is checked. */
    @OnCheckedChanged(R.id.main_high_speed)
    void onHighSpeed(boolean checked) {
        PublicData.getInstance().setHighSpeedOnly(checked);
    }

    @OnClick(R.id.main_passenger_manager)
    void onPassengerManager() {
        showPassengerManager();
    }

    @OnClick(R.id.main_order_center)
    void onOrderCenter() {
        showOrderCenter();
    }

    @OnClick(R.id.main_setting)
    void onSetting() {
        showSetting();
    }

    @OnClick(R.id.main_bulletin)
    void onBulletin() {
        showBulletin();
    }

    @OnClick(R.id.main_about)
    void onAbout() {
        showAbout();
    }

    @OnClick(R.id.main_recommend)
    void onRecommend() {
        openActivity(RecommendActivity.class);
    }

    /**
     * The map iterates from the oldest query to the latest; the list shows the latest first.
     */
    @Override
    public void showQueryHistory(LRULinkedHashMap<String, QueryRecord> queryRecordLRULinkedHashMap) {
        // Copies the values into a list so they can be reversed without touching the map; for
        // example, queries made in the order A, B, C come out as C, B, A.
        List<QueryRecord> records = new ArrayList<>(queryRecordLRULinkedHashMap.values());
        Collections.reverse(records);
        adapter.setRecords(records);
    }

    @Override
    public void showTrainQuery() {
        openActivity(TrainQueryActivity.class);
    }

    @Override
    public void showPassengerManager() {
        openActivity(PassengerManagerActivity.class);
    }

    /**
     * Opens the order centre of the last order type: 1 the 12306 orders, 0 the agent orders.
     */
    @Override
    public void showOrderCenter() {
        // Any value other than 1 goes to the agent order centre.
        if (PublicData.getInstance().getOrderType() == 1) {
            openActivity(OrderCenterActivity.class);
        } else {
            openActivity(LyOrderCenterActivity.class);
        }
    }

    @Override
    public void showSetting() {
        openActivity(SettingActivity.class);
    }

    @Override
    public void showBulletin() {
        openActivity(BulletinCenterActivity.class);
    }

    @Override
    public void showAbout() {
        openActivity(AboutActivity.class);
    }

    /**
     * Nothing to open: SchemeActivity only handles a push intent and otherwise goes to Splash.
     */
    @Override
    public void showScheme() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before bind, which looks up the views in it, and the toolbar
        // becomes the action bar before initView runs.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();
    }
}
