/*
 * Lists trains between the stations held in PublicData on the chosen date, and acts as the
 * ITrainQueryView for a TrainQueryPresenter. initView builds the list and swipe-to-refresh, shows
 * any results already stored, then asks the presenter to query 200 ms later. Refresh, the
 * previous/next day buttons, the date picker and the swap menu item all route to the presenter.
 * showTrains, showDate and showDatePicker read only PublicData, so they reflect whatever is stored
 * there when called.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fourmob.datetimepicker.date.DatePickerDialog;
import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.TrainItem;
import com.melverex.professional.presenter.TrainQueryPresenter;
import com.melverex.professional.presenter.adapter.TrainQueryAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.ITrainQueryView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainQueryActivity extends BaseActivity implements ITrainQueryView{
    /**
     * Created in initView with this activity as its view; every listener and click handler relies
     * on it existing first.
     */
    TrainQueryPresenter presenter;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.train_query_list)
    RecyclerView trainQueryList;
    @Bind(R.id.train_query_swipe)
    SwipeRefreshLayout trainQuerySwipe;
    @Bind(R.id.train_query_date_prev)
    LinearLayout trainQueryDatePrev;
    @Bind(R.id.train_query_date_layout)
    LinearLayout trainQueryDateLayout;
    @Bind(R.id.train_query_date_next)
    LinearLayout trainQueryDateNext;
    @Bind(R.id.train_query_date_text)
    TextView trainQueryDateText;
    @Bind(R.id.train_query_no_train)
    TextView trainQueryNoTrain;
    
    LinearLayoutManager layoutManager;

    TrainQueryAdapter adapter;

    @Override
    protected void initView() {
        
        presenter = new TrainQueryPresenter(this);
        // Four ARGB colors cycled by the refresh spinner.
        trainQuerySwipe.setColorSchemeColors(0xff0cdaaf, 0xff4f90d3, 0xfff1c40f, 0xff6cb5f4);
        // Declares that adapter changes do not alter the RecyclerView's own size.
        trainQueryList.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trainQueryList.setLayoutManager(layoutManager);

        trainQueryList.setItemAnimator(new DefaultItemAnimator());

        adapter = new TrainQueryAdapter();
        trainQueryList.setAdapter(adapter);

        trainQuerySwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reruns the query for the current stations and date.
                presenter.queryTrains();

            }
        });

        adapter.setOnItemClickListener(new TrainQueryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Casting is needed because the adapter hands back items as a general type.
                TrainItem item = (TrainItem) adapter.getItem(position);
                presenter.selectTrain(item);

                // Departure and destination names ride along as parameters of the analytics event.
                Map<String, String> map = new HashMap<>();
                map.put("出发地", item.getQueryLeftNewDTO().getFrom_station_name());
                map.put("目的地", item.getQueryLeftNewDTO().getTo_station_name());
                CommonUtils.trackEventWithParams(TrainQueryActivity.this, "查看列车详情", "点击列车详情", map);
            }
        });

        // Shows previously stored results and the date at once, before the fresh query finishes.
        showTrains();
        showDate();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.queryTrains();
            }
        }, 200);

    }

    /**
     * Field initializers run before onCreate, so this exists by the time initView posts to it.
     */
    private Handler handler = new Handler();


    @OnClick(R.id.train_query_date_prev)
    void onDatePrev() {

        // An offset of 0 is today; earlier days are refused with a toast and no event is tracked.
        if(PublicData.getInstance().getDayOffset() == 0){
            CommonUtils.showToast("不能查询今天之前的");
        }else{

            CommonUtils.trackEvent(this, "列表详情日期", "点击前一天");

            presenter.previousDay();

        }
    }


    @OnClick(R.id.train_query_date_layout)
    void onDateLayout() {
        CommonUtils.trackEvent(this, "列表详情日期", "点击日期选择");

        presenter.pickDate();
    }

    @OnClick(R.id.train_query_date_next)
    void onDateNext() {

        // No upper limit is checked in this handler.
        presenter.nextDay();

        CommonUtils.trackEvent(this, "列表详情日期", "点击后一天");


    }

    @Override
    public void showDate(){

        trainQueryDateText.setText(PublicData.getInstance().getDateLabel());
    }



    @Override
    public void navigateBack() {
        // Both the toolbar's home button and this method go to MainActivity.
        CommonUtils.navigateTo(this, MainActivity.class);
    }


    @Override
    public void showLoading() {
        trainQuerySwipe.setRefreshing(true);

    }

    @Override
    public void hideLoading() {
        trainQuerySwipe.setRefreshing(false);
    }
    @Override
    public void showTrains() {

        List<TrainItem> items = PublicData.getInstance().getTrainItems();

        // A null list means nothing has been loaded; the empty message shows and the adapter and
        // title stay as they were.
        if(items == null){
            trainQueryNoTrain.setVisibility(View.VISIBLE);
        }else {

            adapter.setTrainItems(items);

            TrainStation from = PublicData.getInstance().getStartStation();
            TrainStation to = PublicData.getInstance().getEndStation();

            // Expects both stations to be set whenever a list exists.
            toolbar.setTitle(from.getStationName() + "-" + to.getStationName());
            toolbar.setSubtitle("");

            if (items != null){
                // The subtitle shows the train count, and an empty list shows the no-train message
                // instead of a blank list.
                toolbar.setSubtitle(items.size() + "趟列车");
                if(items.size() == 0){
                    trainQueryNoTrain.setVisibility(View.VISIBLE);
                }else{
                    trainQueryNoTrain.setVisibility(View.GONE);
                }
            }
            // Set again as the action bar after its title and subtitle change.
            setSupportActionBar(toolbar);

        }

    }

    @Override
    public void showDatePicker() {

        Calendar calendar = PublicData.getInstance().getCalendar();

        // The presenter is passed as the listener, so the picked date goes to it; the picker opens
        // on PublicData's current date.
        DatePickerDialog dpd = DatePickerDialog.newInstance(presenter,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setVibrate(true);
        // Years are limited to the current calendar year and the next.
        dpd.setYearRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        dpd.show(getSupportFragmentManager(), "datepicker");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_train_query);
        // Binding must precede setSupportActionBar and initView, which both use the bound views.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_train_query, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Stays true only for items this switch does not handle, which then go to the superclass.
        boolean needSuper = true;

        switch(item.getItemId()){

            case android.R.id.home:
                navigateBack();
                needSuper = false;
                break;
            case R.id.action_exchange:

                CommonUtils.trackEvent(this, "查看返程", "查询返程");
                // Swaps start and end stations in PublicData and queries again, giving the return
                // journey.
                PublicData.getInstance().swapStations();
                presenter.queryTrains();

                needSuper = false;
                break;
        }


        if(needSuper)
            return super.onOptionsItemSelected(item);

        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
