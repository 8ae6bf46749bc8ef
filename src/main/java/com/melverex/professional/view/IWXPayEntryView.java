package com.melverex.professional.view;

import android.webkit.WebView;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.AgentDetail;
import com.melverex.professional.model.entities.PaySwitch;

public interface IWXPayEntryView extends BaseView {
    /**
     * Shows the payment options returned as a PaySwitch.
     */
    void showPaySwitch(PaySwitch paySwitch);

    /**
     * Pays the agent order with the pay type chosen: weixin, alipay or unionpay.
     */
    void showAgentPayment(AgentDetail agentDetail, String payType);

    /**
     * The WebView the Alipay QR page is loaded into, or null when there is none.
     */
    WebView getWebView();
}
