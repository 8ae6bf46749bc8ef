/*
 * Fills the toolbar and web view fields of WapPayGatewayActivity from its layout, failing if
 * either id is missing or of the wrong type. unbind sets both back to null; no click handlers are
 * set.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

public class WapPayGatewayActivity$$ViewBinder<T extends com.melverex.professional.view.impl.WapPayGatewayActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.wap_pay_gateway_web_view, "field 'wapPayGatewayWebView'");
    target.wapPayGatewayWebView = finder.castView(view, R.id.wap_pay_gateway_web_view, "field 'wapPayGatewayWebView'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.wapPayGatewayWebView = null;
  }
}
