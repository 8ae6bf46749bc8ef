/*
 * Hosts FlightDetailFragment with an up arrow in the toolbar, and injects the presenter through a
 * component built around the fragment. It then shows the departure and arrival names of the
 * presenter's flight in the toolbar titles. It closes itself if the presenter has no flight.
 */
package com.melverex.app.category.flight.detail;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.melverex.app.base.BaseActivity;
import com.melverex.app.pojo.Flight;
import com.melverex.app.util.FragmentUtil;
import com.melverex.professional.R;

import javax.inject.Inject;

public class FlightDetailActivity extends BaseActivity {

    @Inject
    FlightDetailPresenter detailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_detail_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        FlightDetailFragment fragment = FlightDetailFragment.newInstance(getIntent().getExtras());
        FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        // The component takes the fragment through FlightDetailModule, so it is built only after
        // the fragment exists.
        DaggerFlightDetailComponent.builder()
                .appComponent(getAppComponent())
                .flightDetailModule(new FlightDetailModule(fragment))
                .build()
                .inject(this);
        // Must run after inject, since it reads detailPresenter, which is null until injection.
        showAirportTitles();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private void showAirportTitles() {
        Flight flight = detailPresenter.getFlight();
        // With no flight there is nothing to show, so the activity finishes and the title views
        // are left untouched.
        if (flight == null) {
            finish();
            return;
        }
        TextView startAirport = (TextView) findViewById(R.id.flight_detail_start_airport_title);
        TextView endAirport = (TextView) findViewById(R.id.flight_detail_end_airport_title);
        startAirport.setText(flight.getDepCodename());
        endAirport.setText(flight.getArrCodename());
    }
}
