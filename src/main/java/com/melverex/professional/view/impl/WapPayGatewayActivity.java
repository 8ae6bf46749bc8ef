/*
 * Shows a stored QR payment link in a WebView and hands links with any other scheme to an external
 * app. init sets up the client, enables JavaScript and loads the QR code URL from PublicData,
 * leaving the page empty when none is stored. The back key walks the WebView's history first, and
 * back() returns to FillOrderActivity.
 */
package com.melverex.professional.view.impl;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.app.BaseActivity;
import com.melverex.professional.config.PublicData;
import com.melverex.professional.model.entities.QrPayLoopCheck;
import com.melverex.professional.utils.CommonUtils;

public class WapPayGatewayActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.wap_pay_gateway_web_view)
    WebView wapPayGatewayWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wap_pay_gateway);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        init();
    }

    @Override
    protected void init() {

        wapPayGatewayWebView.setWebViewClient(new WebViewClient() {
            // Certificate errors cancel the load.
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                    url = url.replace("intent", "alipayqr");
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        CommonUtils.showToast("请先安装支付宝钱包");
                    }
                    return true;
                }
                return false;
            }
        });
        // Settings are applied before loadUrl, so the first page load already uses them.
        wapPayGatewayWebView.getSettings().setJavaScriptEnabled(true);
        wapPayGatewayWebView.getSettings().setDefaultTextEncodingName("utf-8");

        QrPayLoopCheck qrPayLoopCheck = PublicData.getInstance().getQrPayLoopCheck();
        if(qrPayLoopCheck == null)
            return;
        wapPayGatewayWebView.loadUrl(qrPayLoopCheck.getQrCode());
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key steps back through the page history first; the default back handling runs
        // only when there is no history.
        if (keyCode == KeyEvent.KEYCODE_BACK && wapPayGatewayWebView.canGoBack()) {
            wapPayGatewayWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void back() {
        CommonUtils.lastPage(this, FillOrderActivity.class);
    }

    @Override
    protected void next() {

    }
}
