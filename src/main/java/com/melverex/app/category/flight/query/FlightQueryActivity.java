/*
 * Hosts FlightQueryFragment, shows the cached start and end airport names, and drives a date bar.
 * The previous and next buttons shift the presenter's date, refresh the label and query again.
 * Tapping the date opens CalendarActivity after setting a cache flag. Injection must finish before
 * bindViews and before onResume's label update, because both use queryPresenter.
 */
package com.melverex.app.category.flight.query;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.melverex.app.base.BaseActivity;
import com.melverex.app.category.other.calendar.CalendarActivity;
import com.melverex.app.extend.listener.OnViewClickListener;
import com.melverex.app.pojo.Airport;
import com.melverex.app.pojo.enumeration.CacheKeyEnum;
import com.melverex.app.util.CacheUtil;
import com.melverex.app.util.DateUtil;
import com.melverex.app.util.FragmentUtil;
import com.melverex.professional.R;

import java.util.Calendar;
import javax.inject.Inject;

public class FlightQueryActivity extends BaseActivity {

    @Inject
    FlightQueryPresenter queryPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_query_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        FlightQueryFragment flightQueryFragment = FlightQueryFragment.newInstance(getIntent().getExtras());
        FragmentUtil.addFragment(getSupportFragmentManager(), flightQueryFragment, R.id.container);
        DaggerFlightQueryComponent.builder()
                .appComponent(getAppComponent())
                .flightQueryModule(new FlightQueryModule(flightQueryFragment))
                .build()
                .inject(this);

        // Runs after inject, because the click handlers and updateDateText call queryPresenter.
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the presenter's date whenever the activity returns to the foreground, for
        // example after CalendarActivity closes, so the label stays current.
        updateDateText();
    }

    private void bindViews() {
        // Both airports are expected to be in the cache before this screen opens, since their
        // names are read without a check.
        Airport startAirport = CacheUtil.get(CacheKeyEnum.START_AIRPORT, Airport.class);
        Airport endAirport = CacheUtil.get(CacheKeyEnum.END_AIRPORT, Airport.class);
        TextView startAirportText = (TextView) findViewById(R.id.flight_query_start_airport);
        TextView endAirportText = (TextView) findViewById(R.id.flight_query_end_airport);
        startAirportText.setText(startAirport.getStationName());
        endAirportText.setText(endAirport.getStationName());

        findViewById(R.id.flight_query_date_prev).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Only the cached CALENDAR value is compared. When compareWithToday gives 0,
                // meaning the same day, a message is shown and nothing is decreased or queried.
                // This stops stepping back past today.
                if (DateUtil.compareWithToday(CacheUtil.get(CacheKeyEnum.CALENDAR, Calendar.class)) == 0) {
                    showMessage("不能查询今天之前的车票");
                    return;
                }
                // Changes the date first, then refreshes the label, then queries, so the label
                // already shows the new date while the query runs.
                queryPresenter.decreaseDate();
                updateDateText();
                queryPresenter.query();
            }
        });

        findViewById(R.id.flight_query_date_next).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // No upper bound is checked here; the date is increased and queried every time.
                queryPresenter.increaseDate();
                updateDateText();
                queryPresenter.query();
            }
        });

        findViewById(R.id.flight_query_date_layout).setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // The flag is written to the cache before CalendarActivity opens, so it is already
                // set when that screen starts.
                CacheUtil.put(CacheKeyEnum.IS_START_CALENDAR, true);
                openPage(CalendarActivity.class);
            }
        });
    }

    private void updateDateText() {
        TextView dateText = (TextView) findViewById(R.id.flight_query_date_text);
        // The label always reflects the presenter's current date, formatted by
        // DateUtil.formatDate.
        dateText.setText(DateUtil.formatDate(queryPresenter.getDate()));
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
