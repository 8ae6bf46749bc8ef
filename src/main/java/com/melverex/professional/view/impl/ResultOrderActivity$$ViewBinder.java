/*
 * Connects ResultOrderActivity's toolbar, order number, pay button and back button to its fields,
 * and routes taps on the two buttons to onPay and onBack. bind fills the fields and unbind clears
 * them.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the views and click handlers of ResultOrderActivity; every view is required, so a missing
 * id in the layout fails at bind time.
 */
public class ResultOrderActivity$$ViewBinder<T extends com.melverex.professional.view.impl.ResultOrderActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView gets the view by id and castView converts it to the field's type, so a view
    // of the wrong type also fails here. The quoted text names the member in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.result_order_no, "field 'resultOrderNo'");
    target.resultOrderNo = finder.castView(view, R.id.result_order_no, "field 'resultOrderNo'");
    view = finder.findRequiredView(source, R.id.result_order_pay, "field 'resultOrderPay' and method 'onPay'");
    target.resultOrderPay = finder.castView(view, R.id.result_order_pay, "field 'resultOrderPay'");
    // The debouncing listener ignores taps that arrive before the main thread has run its posted
    // re-enable, so a quick double tap reaches onPay once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay();
        }
      });
    view = finder.findRequiredView(source, R.id.result_order_back, "field 'resultOrderBack' and method 'onBack'");
    target.resultOrderBack = finder.castView(view, R.id.result_order_back, "field 'resultOrderBack'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBack();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.toolbar = null;
    target.resultOrderNo = null;
    target.resultOrderPay = null;
    target.resultOrderBack = null;
  }
}
