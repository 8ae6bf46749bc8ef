/*
 * Hosts FillOrderFragment in the container with an up arrow, passing it the launching intent's
 * extras. The fragment then goes into FillOrderModule, whose component injects the presenter into
 * this activity.
 */
package com.melverex.app.category.flight.fill;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.melverex.app.base.BaseActivity;
import com.melverex.app.util.FragmentUtil;
import com.melverex.professional.R;

import javax.inject.Inject;

public class FillFlightOrderActivity extends BaseActivity {

    @Inject
    FillOrderPresenter fillOrderPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fill_flight_order_act);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        FillOrderFragment fragment = FillOrderFragment.newInstance(getIntent().getExtras());
        FragmentUtil.addFragment(getSupportFragmentManager(), fragment, R.id.container);
        // Built after the fragment is created because FillOrderModule takes that instance.
        DaggerFillOrderComponent.builder()
                .appComponent(getAppComponent())
                .fillOrderModule(new FillOrderModule(fragment))
                .build()
                .inject(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow simply triggers the back behaviour.
        onBackPressed();
        return true;
    }
}
