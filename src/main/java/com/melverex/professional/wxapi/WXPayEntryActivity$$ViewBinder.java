/*
 * Connects the payment screen's layout to WXPayEntryActivity. bind looks up each view by id in the
 * source, casts it to the type of the matching activity field and stores it there. For the five
 * buttons (back, Alipay, WeChat, refresh, union) it also sets a click listener that calls the
 * activity's handler. unbind sets all eleven fields back to null. bind must run before the
 * activity reads any of these fields.
 */
package com.melverex.professional.wxapi;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melverex.professional.R;

public class WXPayEntryActivity$$ViewBinder<T extends WXPayEntryActivity> implements ViewBinder <T> {
  /**
   * Each required lookup fails when the id is missing from the source, and its error text names
   * the field and, where there is one, the method. The same view is then cast to the field's
   * declared type, so a layout element of another type fails here rather than later in the
   * activity. The activity parameter is final because the listeners below capture it.
   */
  @Override public void bind(Finder finder, final T activity, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    activity.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.result_order_no, "field 'resultOrderNo'");
    activity.resultOrderNo = finder.castView(view, R.id.result_order_no, "field 'resultOrderNo'");
    view = finder.findRequiredView(source, R.id.result_order_back, "field 'resultOrderBack' and method 'onBack'");
    activity.resultOrderBack = finder.castView(view, R.id.result_order_back, "field 'resultOrderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.result_order_pay_alipay, "field 'resultOrderPayAlipay' and method 'onPayAlipay'");
    activity.resultOrderPayAlipay = finder.castView(view, R.id.result_order_pay_alipay, "field 'resultOrderPayAlipay'");
    // The debouncing listener drops a click that comes while an earlier ButterKnife click is still
    // waiting for the main thread to enable clicks again. A quick double tap on a pay button
    // therefore runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onPayAlipay();
      }
    });
    view = finder.findRequiredView(source, R.id.result_order_pay_wechat, "field 'resultOrderPayWechat' and method 'onPayWechat'");
    activity.resultOrderPayWechat = finder.castView(view, R.id.result_order_pay_wechat, "field 'resultOrderPayWechat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onPayWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.result_order_pay_layout, "field 'resultOrderPayLayout'");
    activity.resultOrderPayLayout = finder.castView(view, R.id.result_order_pay_layout, "field 'resultOrderPayLayout'");
    // The field is resultOrderRefresh although the id reads pay refresh, so both the error text
    // and the cast use the field's own name.
    view = finder.findRequiredView(source, R.id.result_order_pay_refresh, "field 'resultOrderRefresh' and method 'onPayRefresh'");
    activity.resultOrderRefresh = finder.castView(view, R.id.result_order_pay_refresh, "field 'resultOrderRefresh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onPayRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.result_order_pay_wechat_tips, "field 'resultOrderPayWechatTips'");
    activity.resultOrderPayWechatTips = finder.castView(view, R.id.result_order_pay_wechat_tips, "field 'resultOrderPayWechatTips'");
    view = finder.findRequiredView(source, R.id.result_order_pay_union_tips, "field 'resultOrderPayUnionTips'");
    activity.resultOrderPayUnionTips = finder.castView(view, R.id.result_order_pay_union_tips, "field 'resultOrderPayUnionTips'");
    view = finder.findRequiredView(source, R.id.result_order_pay_union, "field 'resultOrderPayUnion' and method 'onPayUnion'");
    activity.resultOrderPayUnion = finder.castView(view, R.id.result_order_pay_union, "field 'resultOrderPayUnion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        activity.onPayUnion();
      }
    });
    view = finder.findRequiredView(source, R.id.result_order_pay_web_view, "field 'resultOrderPayWebView'");
    activity.resultOrderPayWebView = finder.castView(view, R.id.result_order_pay_web_view, "field 'resultOrderPayWebView'");
  }

  /**
   * Releases the views so that the activity holds no references to them after unbinding. The click
   * listeners stay on the views themselves.
   */
  @Override public void unbind(T activity) {
    activity.toolbar = null;
    activity.resultOrderNo = null;
    activity.resultOrderBack = null;
    activity.resultOrderPayAlipay = null;
    activity.resultOrderPayWechat = null;
    activity.resultOrderPayLayout = null;
    activity.resultOrderRefresh = null;
    activity.resultOrderPayWechatTips = null;
    activity.resultOrderPayUnionTips = null;
    activity.resultOrderPayUnion = null;
    activity.resultOrderPayWebView = null;
  }
}
