/*
 * Bulletin list screen: a RecyclerView fed by BulletinAdapter, with pull-to-refresh asking
 * BulletinCenterPresenter to reload the list. On start it shows bulletins already cached in
 * PublicData, or otherwise requests a refresh after a short delay. showBulletins either reveals
 * the empty label or loads the list into the adapter. The swipe layout's spinner serves as the
 * loading indicator, and tapping a bulletin opens BulletinDetailActivity.
 */
package com.melverex.professional.view.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.Bulletin;
import com.melverex.professional.presenter.BulletinCenterPresenter;
import com.melverex.professional.presenter.adapter.BulletinAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IBulletinCenterView;

import java.util.List;

/**
 * 通知列表activity
 */
public class BulletinCenterActivity extends BaseActivity implements IBulletinCenterView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.bulletin_list)
    RecyclerView bulletinList;
    @Bind(R.id.bulletin_no)
    TextView bulletinNo;
    @Bind(R.id.bulletin_swipe)
    SwipeRefreshLayout bulletinSwipe;
    Context context;

    BulletinAdapter adapter;
    BulletinCenterPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bulletin_center);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        context = this;
        initViews();
    }

    @Override
    protected void initViews() {
        presenter = new BulletinCenterPresenter(this);
        presenter.onRelease();

        // The colors are packed ARGB ints written in signed decimal; the refresh spinner cycles
        // through them in order.
        bulletinSwipe.setColorSchemeColors(-15934801, -11562797, -932849, -9652748);
        bulletinSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.refreshBulletinList();
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // setHasFixedSize tells the RecyclerView that its own size does not depend on adapter
        // content, so item changes need not trigger a full relayout.
        bulletinList.setHasFixedSize(true);
        bulletinList.setLayoutManager(linearLayoutManager);
        bulletinList.setItemAnimator(new DefaultItemAnimator());

        adapter = new BulletinAdapter(this);
        bulletinList.setAdapter(adapter);

        List<Bulletin> bulletins = PublicData.getInstance().getBulletins();
        // A null or empty cache does not trigger a refresh inside onCreate. The refresh is posted
        // 100 ms later on a Handler created on the main thread, after the adapter is attached.
        if (bulletins != null && bulletins.size() != 0) {
            showBulletins(PublicData.getInstance().getBulletins());
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.refreshBulletinList();
                }
            }, 100);
        }
    }

    @Override
    public void showBulletins(List<Bulletin> bulletins) {
        // Null or empty input only makes the "no bulletins" label visible and leaves the adapter's
        // current contents untouched.
        if (bulletins == null || bulletins.size() == 0) {
            bulletinNo.setVisibility(View.VISIBLE);
        } else {
            bulletinNo.setVisibility(View.GONE);
            adapter.setBulletins(bulletins);
            adapter.notifyDataSetChanged();
            // The click listener is installed only here, so a tap opens a detail only after a
            // non-empty list has been shown.
            adapter.setOnItemClickListener(new BulletinAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Bulletin bulletin) {
                    CommonUtils.trackEvent(BulletinCenterActivity.this, "通知公告", "点击查看通告详情");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bulletin_info", bulletin);
                    // The detail screen receives the Serializable bulletin under "bulletin_info"
                    // and intent_type 2; these keys must match what the detail screen reads.
                    bundle.putInt("intent_type", 2);
                    openActivity(BulletinDetailActivity.class, bundle);
                }
            });
        }
    }

    /**
     * Back always goes to MainActivity, both from the toolbar's home item and wherever goBack is
     * invoked.
     */
    @Override
    public void goBack() {
        backToActivity(MainActivity.class);
    }

    @Override
    public void showLoading() {
        // Loading is shown with the swipe layout's refresh spinner, so a pull by the user and a
        // presenter-started load display the same indicator.
        bulletinSwipe.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        bulletinSwipe.setRefreshing(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            goBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
