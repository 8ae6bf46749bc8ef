/*
 * Shows a pull-to-refresh list of orders loaded through LyOrderCenterPresenter, along with a panel
 * for an empty list and a panel for a signed-out user. onCreate binds the views and then calls
 * initData. initData treats the user phone from PublicData as both the login flag and the token,
 * joins the ids of the locally stored orders into one string, sets up the list and posts the first
 * load. The presenter reports back through showOrderList, showProgress, hideProgress and
 * navigateToMain. Tapping a row requests that order's detail, and the Up button returns to
 * MainActivity.
 */
package com.melverex.professional.view.impl;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Order;
import com.melverex.professional.greendao.OrderDao;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.presenter.LyOrderCenterPresenter;
import com.melverex.professional.presenter.adapter.LyOrderCenterAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.ILyOrderCenterView;

import java.util.List;

public class LyOrderCenterActivity extends BaseActivity implements ILyOrderCenterView {

    /**
     * Created in initData; the refresh, click and delayed-load callbacks all rely on it being set.
     */
    LyOrderCenterPresenter presenter;
    String token;
    /**
     * Stays null when no local orders match, and is then passed to the presenter as null.
     */
    String orderIds;

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ly_order_center_recycler_view)
    RecyclerView lyOrderCenterRecyclerView;
    @Bind(R.id.ly_order_center_swipe)
    SwipeRefreshLayout lyOrderCenterSwipe;
    @Bind(R.id.ly_order_center_none)
    LinearLayout lyOrderCenterNone;
    @Bind(R.id.ly_order_center_signout)
    LinearLayout lyOrderCenterSignout;

    LyOrderCenterAdapter orderAdapter;
    /**
     * Set only once, in initData, from whether the user phone is non-empty; a later sign-in is not
     * picked up by this instance.
     */
    boolean loggedIn = false;
    Handler handler = new Handler();

    public static int orderType = 0;

    @Override
    protected void initData() {

        CommonUtils.onEvent(this, "进入乐游订单", "成功进入乐游订单中心");
        if (!TextUtils.isEmpty(PublicData.getInstance().getUserPhone())) {
            loggedIn = true;
        }
        PublicData.getInstance().setOrderType(0);
        presenter = new LyOrderCenterPresenter(this);
        token = PublicData.getInstance().getUserPhone();

        // Only orders whose Source equals 0 are read from the local database.
        List<Order> orders = DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder()
                .where(OrderDao.Properties.Source.eq(0)).list();

        // Comma-separated ids of the locally stored orders
        if (orders != null && orders.size() > 0) {
            // The counter decides whether a comma goes before the next id, so ids 11, 12 and 13
            // produce "11,12,13".
            orderIds = "";
            int i = 0;
            for (Order order : orders) {
                if (i > 0) {
                    orderIds += ",";
                }
                orderIds += order.getOrderId();
                i++;
            }
        }

        // The refresh spinner cycles through these four colours.
        lyOrderCenterSwipe.setColorSchemeColors(-15934801, -11562797, -932849, -9652748);
        // This tells RecyclerView that changes to the adapter do not alter the list's own size.
        lyOrderCenterRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lyOrderCenterRecyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        lyOrderCenterRecyclerView.setItemAnimator(itemAnimator);
        orderAdapter = new LyOrderCenterAdapter();
        lyOrderCenterRecyclerView.setAdapter(orderAdapter);
        lyOrderCenterSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe while logged out starts no load, so the refresh spinner is cleared here.
                if (loggedIn) {
                    presenter.loadOrderList(token, orderIds);
                } else {
                    hideProgress();
                }
            }
        });
        orderAdapter.setOnItemClickListener(new LyOrderCenterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The null check skips positions for which the adapter returns no item.
                OrderDetail orderDetail = (OrderDetail) orderAdapter.getItem(position);
                if (orderDetail != null) {
                    presenter.loadOrderDetail(orderDetail.getOrderId());
                    CommonUtils.onEvent(LyOrderCenterActivity.this, "乐游订单查看", "查看乐游订单");
                }
            }
        });
        // The first load runs on the main thread 100 ms later and is posted even when logged out.
        // In that case a non-null result only reveals the signed-out panel.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                presenter.loadOrderList(token, orderIds);
            }
        }, 100);
    }

    @Override
    public void showOrderList(List<OrderDetail> lyOrderDetailList) {
        // A null list leaves the panels and the adapter unchanged. When logged out, the adapter
        // keeps its old rows and only the signed-out panel is shown. When logged in, a size of 0
        // shows the empty panel, and the new list replaces the adapter's data.
        if (lyOrderDetailList != null) {
            if (!loggedIn) {
                lyOrderCenterSignout.setVisibility(View.VISIBLE);
            } else {
                lyOrderCenterSignout.setVisibility(View.GONE);
                if (lyOrderDetailList.size()==0) {
                    lyOrderCenterNone.setVisibility(View.VISIBLE);
                } else {
                    lyOrderCenterNone.setVisibility(View.GONE);
                }
                orderAdapter.setOrderDetails(lyOrderDetailList);
            }
        }
    }

    @Override
    public void navigateToMain() {
        CommonUtils.navigateTo(this, MainActivity.class);
    }

    @Override
    public void showProgress() {
        // Uses the swipe layout's own spinner as the progress indicator; hideProgress is also
        // called directly by a logged-out swipe.
        lyOrderCenterSwipe.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        lyOrderCenterSwipe.setRefreshing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ly_order_center);
        // Binding must come before setSupportActionBar and initData, because both read the bound
        // fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The Up arrow (android.R.id.home) goes to MainActivity and returns true to consume the
        // event; every other item is passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            navigateToMain();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
