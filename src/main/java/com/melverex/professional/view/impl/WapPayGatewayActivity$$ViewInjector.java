package com.melverex.professional.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.melverex.professional.R;

/**
 * Binds the toolbar and the required WebView of WapPayGatewayActivity.
 */
public class WapPayGatewayActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, WapPayGatewayActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.wap_pay_gateway_web_view, "field 'wapPayGatewayWebView'");
        target.wapPayGatewayWebView = (WebView) view;
    }

    /**
     * Drops view references so the activity's views can be released.
     */
    public static void reset(WapPayGatewayActivity target) {
        target.toolbar = null;
        target.wapPayGatewayWebView = null;
    }
}
