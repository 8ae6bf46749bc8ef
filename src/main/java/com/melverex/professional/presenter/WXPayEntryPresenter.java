/*
 * Resumes payment of an unfinished order. queryUnpaidOrders asks for incomplete orders, and
 * onQueryMyOrderNoComplete takes the first one from PublicData. It makes sure a local Order row
 * exists for that order, uploading it first when absent. For "alipay" the order is paid again by
 * its sequence number; any other type fetches agent details that onAgentDetail shows.
 * loadPaySwitch is separate, and a successful PayEvent loads the stored QR code address into the
 * web view.
 */
package com.melverex.professional.presenter;

import android.webkit.WebView;

import com.melverex.professional.app.BasePresenter;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.greendao.Order;
import com.melverex.professional.greendao.OrderDao;
import com.melverex.professional.model.IOrderModel;
import com.melverex.professional.model.IPayModel;
import com.melverex.professional.model.entities.AgentDetail;
import com.melverex.professional.model.entities.OrderDTOData;
import com.melverex.professional.model.entities.PaySwitch;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.model.event.AgentDetailEvent;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.event.PaySwitchEvent;
import com.melverex.professional.model.event.QueryMyOrderNoCompleteEvent;
import com.melverex.professional.model.event.UploadOrderEvent;
import com.melverex.professional.model.impl.OrderModel;
import com.melverex.professional.model.impl.PayModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.utils.DatabaseManager;
import com.melverex.professional.view.IWXPayEntryView;
import com.squareup.otto.Subscribe;

import java.util.List;

public class WXPayEntryPresenter extends BasePresenter {
    private IWXPayEntryView view;
    private IOrderModel orderModel;
    private IPayModel payModel;
    /**
     * Set by queryUnpaidOrders and loadAgentDetail and read by the later event handlers, so the
     * caller's choice survives the asynchronous steps. Compared with "alipay" to pick the payment
     * path.
     */
    private String payType;

    public WXPayEntryPresenter(IWXPayEntryView iWXPayEntryView) {
        super(iWXPayEntryView);
        this.view = iWXPayEntryView;
        orderModel = new OrderModel();
        payModel = new PayModel();
        addModel(orderModel);
        addModel(payModel);
    }

    public void queryUnpaidOrders(String payType) {
        this.payType = payType;
        view.showProgress();
        orderModel.queryMyOrderNoComplete();
    }

    /**
     * Shows no progress of its own. On the order path, the progress from queryUnpaidOrders stays
     * up until onAgentDetail dismisses it.
     */
    public void loadAgentDetail(String orderId, String payType) {
        this.payType = payType;
        payModel.agentDetail(orderId, payType);
    }

    public void loadPaySwitch() {
        view.showProgress();
        payModel.paySwitch();
    }

    @Subscribe
    public void onAgentDetail(AgentDetailEvent agentDetailEvent) {
        view.dismissProgress();
        AgentDetail agentDetail = agentDetailEvent.getAgentDetail();
        if (agentDetail != null) {
            view.showAgentPayment(agentDetail, payType);
        }
    }

    @Subscribe
    public void onPay(PayEvent payEvent) {
        view.dismissProgress();
        // Only a true status, a web view and a stored QrPayLoopCheck together load its QR code
        // address. Every other case just hides the progress.
        if (payEvent.isStatus()) {
            WebView webView = view.getWebView();
            if (webView != null) {
                QrPayLoopCheck qrPayLoopCheck = PublicData.getInstance().getQrPayLoopCheck();
                if (qrPayLoopCheck != null) {
                    webView.loadUrl(qrPayLoopCheck.getQrCode());
                }
            }
        }
    }

    @Subscribe
    public void onPaySwitch(PaySwitchEvent paySwitchEvent) {
        view.dismissProgress();
        PaySwitch paySwitch = paySwitchEvent.getPaySwitch();
        if (paySwitch != null) {
            view.showPaySwitch(paySwitch);
        }
    }

    @Subscribe
    public void onQueryMyOrderNoComplete(QueryMyOrderNoCompleteEvent queryMyOrderNoCompleteEvent) {
        // A false status only dismisses the progress. With a true status the first unfinished
        // order is used, and its sequence number becomes the pay account.
        if (queryMyOrderNoCompleteEvent.isStatus()) {
            List<OrderDTOData> list = PublicData.getInstance().getOrderDtoList();
            if (list != null && list.size() > 0) {
                OrderDTOData orderDTOData = list.get(0);
                PublicData.getInstance().setPayAccount(orderDTOData.getSequence_no());
                // unique() fetches the local row by sequence number; greenDAO throws if more than
                // one row matches.
                Order order = DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder().where(OrderDao.Properties.SequenceNo.eq(orderDTOData.getSequence_no())).unique();
                // Orders not yet stored locally are uploaded first
                if (order == null) {
                    orderModel.uploadOrder(orderDTOData, payType);
                    return;
                }
                // The chosen pay type is saved on the local row before paying. Each branch returns
                // early, so the progress stays up for the next event.
                order.setPayType(payType);
                DatabaseManager.getInstance().getDaoSession().getOrderDao().update(order);
                if ("alipay".equals(payType)) {
                    payModel.continuePayNoCompleteMyOrder(orderDTOData.getSequence_no());
                    return;
                } else {
                    loadAgentDetail(order.getOrderId(), payType);
                    return;
                }
            }
            // Reached when the status is true but no unfinished order is listed; the toast is
            // followed by dismissing the progress.
            CommonUtils.showToast("订单支付超时，请返回刷新订单");
        }
        view.dismissProgress();
    }

    @Subscribe
    public void onUploadOrder(UploadOrderEvent uploadOrderEvent) {
        // After a successful upload, the row just uploaded is read again and the same two payment
        // paths continue; a failed upload dismisses the progress.
        if (uploadOrderEvent.isStatus()) {
            List<OrderDTOData> list = PublicData.getInstance().getOrderDtoList();
            if (list != null && list.size() > 0) {
                OrderDTOData orderDTOData = list.get(0);
                Order order = DatabaseManager.getInstance().getDaoSession().getOrderDao().queryBuilder().where(OrderDao.Properties.SequenceNo.eq(orderDTOData.getSequence_no())).unique();
                if (order != null) {
                    if ("alipay".equals(payType)) {
                        payModel.continuePayNoCompleteMyOrder(orderDTOData.getSequence_no());
                    } else {
                        loadAgentDetail(order.getOrderId(), payType);
                    }
                }
            }
        } else {
            view.dismissProgress();
        }
    }
}
