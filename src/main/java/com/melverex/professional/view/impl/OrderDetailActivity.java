/*
 * Shows one order's details and lets the user pay for the order, cancel it, or return a single
 * passenger's ticket. initViews creates the presenter and the ticket list, then asks the presenter
 * to load the order. showOrderData fills the header and list, and shows each action button only
 * when the order's matching flag is "Y". Cancel and return go through confirmation dialogs, with
 * the return dialog storing the chosen ticket for presenter.queryReturnTicket. confirmReturnTicket
 * then shows the refund figures before presenter.returnTicket, and the cancelled and returned
 * callbacks log an event and close the screen.
 */
package com.melverex.professional.view.impl;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.Ticket;
import com.melverex.professional.presenter.OrderDetailPresenter;
import com.melverex.professional.presenter.adapter.OrderDetailAdapter;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IOrderDetailView;
import com.melverex.professional.widget.WrappingLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailActivity extends BaseActivity implements IOrderDetailView {
    OrderDetailPresenter presenter;
    /**
     * Holds the names of passengers whose ticket has return flag "Y", in ticket order.
     * showOrderData sets it only when the order is returnable, so it stays null until then.
     */
    String[] passengerNames;
    /**
     * Holds the ticket picked in the return dialog, which is handed to
     * presenter.queryReturnTicket; it is null if no ticket matches the picked name.
     */
    Ticket selectedTicket;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.order_detail_sequence_no)
    TextView orderDetailSequenceNo;
    @Bind(R.id.order_detail_order_date)
    TextView orderDetailOrderDate;
    @Bind(R.id.order_detail_recycler_view)
    RecyclerView orderDetailRecyclerView;
    @Bind(R.id.order_detail_pay)
    Button orderDetailPay;
    @Bind(R.id.order_detail_cancel)
    Button orderDetailCancel;
    @Bind(R.id.order_detail_return)
    Button orderDetailReturn;
    @Bind(R.id.order_detail_refund_tips)
    TextView orderDetailRefundTips;
    private OrderDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding needs the content view already inflated, and must come before
        // setSupportActionBar and initViews, which use toolbar and orderDetailRecyclerView.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        initViews();
    }

    @Override
    protected void initViews() {
        presenter = new OrderDetailPresenter(this);

        WrappingLinearLayoutManager layoutManager = new WrappingLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderDetailRecyclerView.setLayoutManager(layoutManager);
        orderDetailRecyclerView.setItemAnimator(new DefaultItemAnimator());

        adapter = new OrderDetailAdapter();
        orderDetailRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OrderDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });

        // This runs last because showOrderData writes into adapter, so the adapter must be
        // attached before loading starts.
        presenter.loadOrderDetail();
    }

    /**
     * Searches orderData's tickets in order by passenger name. When names repeat, the first match
     * wins; null comes back when either argument is null or no name matches.
     */
    private Ticket findTicket(OrderDTOData orderData, String passengerName) {
        if (orderData != null && passengerName != null) {
            List<Ticket> tickets = orderData.getTickets();
            for (int i = 0; i < tickets.size(); i++) {
                Ticket ticket = tickets.get(i);
                String name = ticket.getPassengerDTO().getPassenger_name();
                if (passengerName.equals(name)) {
                    return ticket;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    @Override
    public void showOrderData(final OrderDTOData orderData) {
        if (orderData != null) {
            // Every call reattaches the button listeners below, replacing earlier ones, so they
            // always act on the latest orderData.
            orderDetailOrderDate.setText(orderData.getOrder_date());
            orderDetailSequenceNo.setText(orderData.getSequence_no());
            adapter.setTickets(orderData.getTickets());

            //show button
            orderDetailPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonUtils.trackEvent(OrderDetailActivity.this, "支付12306订单", "点击订单支付");
                    presenter.payOrder();
                }
            });
            orderDetailCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                    // The order is cancelled only after the user confirms this warning; the
                    // negative button just closes the dialog.
                    builder.setMessage("一天内3次申请车票成功后取消订单，当日将不能继续购票！");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            presenter.cancelOrder();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
            // The literal comes first so that a null flag compares false and the button is hidden,
            // e.g. a null pay_flag gives GONE.
            if ("Y".equals(orderData.getPay_flag())) {
                orderDetailPay.setVisibility(View.VISIBLE);
            } else {
                orderDetailPay.setVisibility(View.GONE);
            }
            if ("Y".equals(orderData.getCancel_flag())) {
                orderDetailCancel.setVisibility(View.VISIBLE);
            } else {
                orderDetailCancel.setVisibility(View.GONE);
            }
            if ("Y".equals(orderData.getReturn_flag())) {
                orderDetailReturn.setVisibility(View.VISIBLE);
                // Only tickets whose own return flag is "Y" become choices. If the order flag is
                // "Y" but no ticket qualifies, the array is empty and tapping the return button
                // does nothing.
                List<Ticket> tickets = orderData.getTickets();
                List<String> returnableNames = new ArrayList<>();
                for (int i = 0; i < tickets.size(); i++) {
                    Ticket ticket = tickets.get(i);
                    if ("Y".equals(ticket.getReturn_flag())) {
                        returnableNames.add(ticket.getPassengerDTO().getPassenger_name());
                    }
                }
                passengerNames = returnableNames.toArray(new String[returnableNames.size()]);
            } else {
                orderDetailReturn.setVisibility(View.GONE);
            }
            // This only ever shows the tips; when either flag is not "N", including null, the view
            // keeps the visibility it already had.
            if ("N".equals(orderData.getReturn_flag()) && "N".equals(orderData.getPay_flag())) {
                orderDetailRefundTips.setVisibility(View.VISIBLE);
            }
            orderDetailReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guards the dialog: passengerNames is null when the order was never
                    // returnable, and empty when no ticket qualified.
                    if (passengerNames == null || passengerNames.length == 0) {
                        return;
                    }
                    // Preselecting the first name matches the checked index 0 below, so pressing
                    // OK without tapping a row returns the first passenger's ticket, e.g. names
                    // [A, B] give A's ticket.
                    selectedTicket = findTicket(orderData, passengerNames[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                    builder.setTitle("请选择退票乘客");
                    builder.setSingleChoiceItems(passengerNames, 0, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedTicket = findTicket(orderData, passengerNames[which]);
                        }
                    });
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // selectedTicket may be null here if findTicket found no matching
                            // name.
                            presenter.queryReturnTicket(selectedTicket);
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });
        }
    }

    /**
     * Shows the refund breakdown for ticket before the actual return. OK calls
     * presenter.returnTicket with no argument, so which ticket is returned rests with the
     * presenter.
     */
    @Override
    public void confirmReturnTicket(Ticket ticket) {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
        builder.setTitle("您确定要退票吗？");
        // Only amount is scaled: it is parsed as a float and divided by 100, e.g. "2350" shows
        // 23.5, while ticket price, return cost and return price are printed as given. A
        // non-numeric amount makes parseFloat throw NumberFormatException.
        builder.setMessage("共计退款： " + Float.parseFloat(ticket.getAmount()) / 100 + "元 \n车票票款：" + ticket.getTicket_price() + "元" + " , 退票费：" + ticket.getReturn_cost() + "元 \n应退票款：" + ticket.getReturn_price() + "元 \n实际核收退票费及应退票款将按最终交易时间计算。");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.returnTicket();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void closeScreen() {
        // Every success path and the home button end here.
        CommonUtils.finishActivity(this);
    }

    @Override
    public void showOrderCancelled() {
        // The event is logged before closeScreen finishes the activity.
        CommonUtils.trackEvent(this, "订单取消", "取消订单成功");
        closeScreen();
    }

    @Override
    public void showTicketReturned() {
        CommonUtils.trackEvent(this, "订单退票", "退票成功");
        closeScreen();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button; any other item falls through to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
