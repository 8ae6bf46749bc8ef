/*
 * Hosts AirportFragment in the container with an up arrow in the toolbar, and passes the launching
 * intent's extras to the fragment. The Dagger component is given the fragment through
 * AirportModule and injects the presenter into this activity.
 */
package com.melverex.app.category.flight.airport;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.melverex.app.base.BaseActivity;
import com.melverex.app.util.FragmentUtil;
import com.melverex.professional.R;

import javax.inject.Inject;

public class AirportActivity extends BaseActivity {

    @Inject
    AirportPresenter airportPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.airport_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        AirportFragment airportFragment = AirportFragment.newInstance(getIntent().getExtras());
        FragmentUtil.addFragment(getSupportFragmentManager(), airportFragment, R.id.container);
        // Injection comes after the fragment is created because AirportModule takes that fragment
        // instance.
        DaggerAirportComponent.builder()
                .appComponent(getAppComponent())
                .airportModule(new AirportModule(airportFragment))
                .build()
                .inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button.
        onBackPressed();
        return true;
    }
}
