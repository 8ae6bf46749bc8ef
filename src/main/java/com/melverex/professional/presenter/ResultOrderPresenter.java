/*
 * Drives the order payment screen: payOrder shows the view's loading indicator and starts the
 * model's incomplete-order query. onPay, subscribed on the shared bus for PayEvent, hides the
 * indicator again. On a successful event it sets up a WebView for the stored QR pay link and hands
 * non-http(s) links to the wallet app by rewriting their scheme. Bus registration lasts from
 * construction until destroy().
 */
package com.melverex.professional.presenter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.core.BusProvider;
import com.melverex.professional.model.IResultOrderModel;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.model.event.PayEvent;
import com.melverex.professional.model.impl.ResultOrderModel;
import com.melverex.professional.utils.CommonUtils;
import com.melverex.professional.view.IResultOrderView;
import com.squareup.otto.Subscribe;

public class ResultOrderPresenter {

    private IResultOrderModel resultOrderModel;
    private IResultOrderView resultOrderView;
    private Activity activity;

    public ResultOrderPresenter(Activity activity, IResultOrderView resultOrderView) {
        this.activity = activity;
        this.resultOrderView = resultOrderView;
        resultOrderModel = new ResultOrderModel(activity);
        // Registering in the constructor requires destroy() to be called later, or the bus keeps a
        // reference to this presenter and its activity.
        BusProvider.getInstance().register(this);
    }

    public void destroy() {
        BusProvider.getInstance().unregister(this);
    }

    public void payOrder() {
        PayTask task = new PayTask(activity);
        task.getVersion();

        // The indicator shown here is hidden only in onPay, so it stays up until a PayEvent
        // arrives.
        resultOrderView.showLoading();
        resultOrderModel.queryMyOrderNoComplete();
    }


    /**
     * Called by the bus for each posted PayEvent; the loading indicator is hidden whatever the
     * event's status.
     */
    @Subscribe
    public void onPay(PayEvent event) {
        if (event.isStatus()) {
            //webView加载打开二维码
            WebView wapPayGatewayWebView = new WebView(activity);
            wapPayGatewayWebView.setWebViewClient(new WebViewClient() {
                // Any certificate error cancels the load rather than proceeding.
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    handler.cancel();
                }

                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                        url = url.replace("intent", "alipays");
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        try {
                            activity.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            CommonUtils.showToast("请先安装支付宝钱包");
                        }
                        return true;
                    }
                    return false;
                }
            });
            wapPayGatewayWebView.getSettings().setJavaScriptEnabled(true);
            wapPayGatewayWebView.getSettings().setDefaultTextEncodingName("utf-8");

            QrPayLoopCheck qrPayLoopCheck = PublicData.getInstance().getQrPayLoopCheck();
            // With no stored QR check, nothing is loaded.
            if (qrPayLoopCheck != null) wapPayGatewayWebView.loadUrl(qrPayLoopCheck.getQrCode());
        }


        resultOrderView.hiddenLoading();
    }

}
