/*
 * Shows orders across three tabs, with pull-to-refresh and a tap-through to a detail screen.
 * onCreate inflates the layout, binds the views with ButterKnife and only then calls initViews,
 * because initViews uses the bound fields. initViews wires the list, the adapter, the refresh
 * listener and the tabs. Loads go through OrderCenterPresenter with the selected tab index; the
 * presenter gets this activity as its view, whose showLoading, hideLoading and showOrders drive
 * the swipe spinner and the adapter. The static currentTab outlives each instance, so a new screen
 * reopens on the last chosen tab.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.presenter.OrderCenterPresenter;
import com.melverex.professional.presenter.adapter.OrderCenterAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IOrderCenterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderCenterActivity extends BaseActivity implements IOrderCenterView {


    // Index of the selected order tab, shared by all instances
    public static int currentTab = 0;
    /**
     * Created on the thread that builds the activity; it runs the delayed loads there.
     */
    Handler handler = new Handler();
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.order_center_tabs)
    TabLayout orderCenterTabs;
    @Bind(R.id.order_center_recycler_view)
    RecyclerView orderCenterRecyclerView;
    @Bind(R.id.order_center_swipe)
    SwipeRefreshLayout orderCenterSwipe;
    OrderCenterPresenter presenter;
    OrderCenterAdapter adapter;
    /**
     * Kept so initViews can select a tab by currentTab.
     */
    private TabLayout.Tab[] tabs = new TabLayout.Tab[3];

    @Override
    protected void initViews() {
        CommonUtils.trackEvent(this, "进入12306订单", "成功进入12306订单中心");
        PublicData.getInstance().setOrderType(1);
        presenter = new OrderCenterPresenter(this);
        orderCenterSwipe.setColorSchemeColors(0xFF0CDAAF, 0xFF4F90D3, 0xFFF1C40F, 0xFF6CB5F4);
        orderCenterRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderCenterRecyclerView.setLayoutManager(layoutManager);
        orderCenterRecyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new OrderCenterAdapter();
        orderCenterRecyclerView.setAdapter(adapter);

        orderCenterSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whichever tab is selected when the user pulls.
                presenter.loadOrders(currentTab);
            }
        });

        adapter.setOnItemClickListener(new OrderCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The tapped order reaches the detail screen through the PublicData singleton; the
                // cast assumes the adapter holds OrderDTOData items.
                PublicData.getInstance().setOrderDto((OrderDTOData) adapter.getItem(position));
                CommonUtils.openActivityWithFlag(OrderCenterActivity.this, OrderDetailActivity.class, true);
            }
        });


        tabs[0] = orderCenterTabs.newTab().setText("未完成");
        tabs[1] = orderCenterTabs.newTab().setText("未出行");
        tabs[2] = orderCenterTabs.newTab().setText("历史订单");
        orderCenterTabs.addTab(tabs[0]);
        orderCenterTabs.addTab(tabs[1]);
        orderCenterTabs.addTab(tabs[2]);

        // The listener is set after the tabs are added, so the automatic selection of the first
        // added tab fires no callback.
        orderCenterTabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Written before the delayed load, so each posted Runnable reads the newest tab
                // even after quick switches.
                currentTab = tab.getPosition();
                String type = "";
                if (currentTab == 0) {
                    type = "未完成";
                } else if (currentTab == 1) {
                    type = "未出行";
                } else if (currentTab == 2) {
                    type = "历史订单";
                }
                Map<String, String> map = new HashMap<>();
                map.put("12306订单类型", type);
                CommonUtils.trackEventWithAttributes(OrderCenterActivity.this, "12306订单查看", "查看12306订单", map);
                // Defers the load by 100 ms instead of loading inside the selection callback.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.loadOrders(currentTab);
                    }
                }, 100);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // When currentTab is 1 or 2, selecting it fires onTabSelected, which loads the orders.
        tabs[currentTab].select();
        // Tab 0 is already selected, so select() only reaches the empty onTabReselected; this
        // branch issues that tab's first load itself.
        if (currentTab == 0) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    presenter.loadOrders(currentTab);
                }
            }, 100);
        }
    }

    @Override
    public void showOrders(List<OrderDTOData> orderDTODatas) {
        // Replaces the adapter's list with the presenter's result.
        adapter.setOrders(orderDTODatas);
    }

    @Override
    public void goToMain() {
        CommonUtils.openActivity(this, MainActivity.class);
    }

    @Override
    public void showLoading() {
        // Also shows the spinner for loads started by tab changes, not only by a pull.
        orderCenterSwipe.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        orderCenterSwipe.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        ButterKnife.bind(this);
        // The toolbar field is set at this point because ButterKnife.bind has just run.
        setSupportActionBar(toolbar);
        initViews();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's home button opens MainActivity through goToMain.
        if (menuItem.getItemId() == android.R.id.home) {
            goToMain();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }
}
