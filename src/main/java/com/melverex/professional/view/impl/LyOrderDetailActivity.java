/*
 * onCreate sets the layout and binds the views, then initView builds both presenters, prepares the
 * ticket list and asks LyOrderDetailPresenter to call back showOrderDetail. That callback fills
 * the views and stores the order in orderDetail, which every button handler reads for the order
 * id. Cancel and delete reach LyOrderDetailPresenter through a confirmation dialog, and refund
 * reaches RefundPresenter through a reason dialog. Pay hands the order to WXPayEntryActivity
 * through PublicData. Each success callback shows a toast and returns to LyOrderCenterActivity.
 */
package com.melverex.professional.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.OrderDetail;
import com.melverex.professional.model.entities.OrderDetailItem;
import com.melverex.professional.presenter.LyOrderDetailPresenter;
import com.melverex.professional.presenter.RefundPresenter;
import com.melverex.professional.presenter.adapter.LyOrderDetailAdapter;
import com.melverex.professional.view.ILyOrderDetailView;
import com.melverex.professional.view.IRefundView;
import com.melverex.professional.widget.RefundReasonDialog;
import com.melverex.professional.widget.WrappingLinearLayoutManager;
import com.melverex.professional.wxapi.WXPayEntryActivity;

/**
 * 乐游订单详情: the order of PublicData.getOrderDetail() with its tickets. An unpaid ("未支付")
 * order can be paid or cancelled, an order with a refundable ticket can be refunded, and a
 * finished one (neither unpaid nor "等待出票") can be deleted. After a change it returns to the
 * order centre.
 */
public class LyOrderDetailActivity extends BaseActivity implements ILyOrderDetailView, IRefundView {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ly_order_detail_order_id)
    TextView lyOrderDetailOrderId;
    @Bind(R.id.ly_order_detail_status)
    TextView lyOrderDetailStatus;
    @Bind(R.id.ly_order_detail_create_time)
    TextView lyOrderDetailCreateTime;
    @Bind(R.id.ly_order_detail_total_amount)
    TextView lyOrderDetailTotalAmount;
    @Bind(R.id.ly_order_detail_recycler_view)
    RecyclerView lyOrderDetailRecyclerView;
    @Bind(R.id.ly_order_detail_pay)
    Button lyOrderDetailPay;
    @Bind(R.id.ly_order_detail_cancel)
    Button lyOrderDetailCancel;
    @Bind(R.id.ly_order_detail_refund)
    Button lyOrderDetailRefund;
    @Bind(R.id.ly_order_detail_delete)
    Button lyOrderDetailDelete;

    /**
     * Each presenter gets this activity, which implements ILyOrderDetailView and IRefundView, as
     * its view.
     */
    LyOrderDetailPresenter presenter;
    RefundPresenter refundPresenter;
    /**
     * Null until showOrderDetail runs; every button handler takes the order id from it.
     */
    OrderDetail orderDetail;

    @Override
    protected void initView() {
        presenter = new LyOrderDetailPresenter(this);
        refundPresenter = new RefundPresenter(this);

        WrappingLinearLayoutManager layoutManager = new WrappingLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lyOrderDetailRecyclerView.setLayoutManager(layoutManager);
        lyOrderDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // Called only after the RecyclerView has its layout manager, because showOrderDetail
        // attaches an adapter to it.
        presenter.showOrderDetail();
    }

    @Override
    public void showOrderDetail(OrderDetail detail) {
        // Assigned before the null check, so a null detail clears the stored order but leaves the
        // views showing their previous content.
        orderDetail = detail;
        if (detail == null) {
            return;
        }
        lyOrderDetailOrderId.setText(detail.getOrderId());
        lyOrderDetailStatus.setText(detail.getOrderStatus());
        lyOrderDetailCreateTime.setText(detail.getCreateTime());
        // 元 is appended to the amount, so for example 128.5 is shown as "128.5元".
        lyOrderDetailTotalAmount.setText(detail.getTotalAmount() + "元");

        // A new adapter is created on each call, so a repeated call replaces the list instead of
        // adding to it.
        LyOrderDetailAdapter adapter = new LyOrderDetailAdapter(detail);
        lyOrderDetailRecyclerView.setAdapter(adapter);
        adapter.setOrderDetailItems(detail.getDetail());

        // For example, status 未支付 shows pay and cancel and hides delete; 等待出票 hides all three; any
        // other status shows delete. Refund shows whenever at least one ticket reports
        // isCanRefund, whatever the status.
        boolean unpaid = "未支付".equals(detail.getOrderStatus());
        boolean canRefund = false;
        // A null ticket list counts as having no refundable ticket, so refund stays hidden.
        if (detail.getDetail() != null) {
            for (OrderDetailItem item : detail.getDetail()) {
                if (item.isCanRefund()) {
                    canRefund = true;
                }
            }
        }
        lyOrderDetailPay.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        lyOrderDetailCancel.setVisibility(unpaid ? View.VISIBLE : View.GONE);
        lyOrderDetailRefund.setVisibility(canRefund ? View.VISIBLE : View.GONE);
        lyOrderDetailDelete.setVisibility(!unpaid && !"等待出票".equals(detail.getOrderStatus()) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ly_order_detail_pay)
    void onPay() {
        // WXPayEntryActivity pays the agent order (order type 0) whose id is the pay account.
        PublicData.getInstance().setPayAccount(orderDetail.getOrderId());
        PublicData.getInstance().setOrderType(0);
        openActivity(WXPayEntryActivity.class);
    }

    @OnClick(R.id.ly_order_detail_cancel)
    void onCancel() {
        // The cancel request is sent only from the dialog's confirm button; choosing 取消 or
        // dismissing the dialog sends nothing.
        confirm("确定要取消该订单吗？", new Runnable() {
            @Override
            public void run() {
                presenter.cancelOrderById(orderDetail.getOrderId());
            }
        });
    }

    @OnClick(R.id.ly_order_detail_delete)
    void onDelete() {
        confirm("确定要删除该订单吗？", new Runnable() {
            @Override
            public void run() {
                presenter.deleteOrderById(orderDetail.getOrderId());
            }
        });
    }

    @OnClick(R.id.ly_order_detail_refund)
    void onRefund() {
        // Picking a reason confirms the refund; the request carries the order id only.
        new RefundReasonDialog(this, new RefundReasonDialog.RefundReasonListener() {
            @Override
            public void onReasonSelected(String reason) {
                refundPresenter.requestRefund(orderDetail.getOrderId());
            }
        }).show();
    }

    /**
     * Shared by cancel and delete. The 确定 button dismisses the dialog and then runs the action; 取消
     * only dismisses.
     */
    private void confirm(String message, final Runnable action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                action.run();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The order was cancelled or deleted: back to the order centre.
     */
    public void onOrderStatusChanged() {
        showToast("操作成功");
        backToActivity(LyOrderCenterActivity.class);
    }

    @Override
    public void showRefundSuccess() {
        // The screen then returns to the order centre, as it does after a cancel or delete.
        showToast("退票申请已提交");
        backToActivity(LyOrderCenterActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ly_order_detail);
        // Binding has to follow setContentView, because it looks the views up in that layout. It
        // has to precede setSupportActionBar and initView, which both use the bound fields.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initView();
    }
}
