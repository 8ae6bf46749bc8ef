/*
 * Binds ten views of the order detail screen to the activity's fields. The pay, cancel, refund and
 * delete buttons call onPay, onCancel, onRefund and onDelete through debounced click listeners.
 * Every view is found with findRequiredView, so a layout without one of these ids fails as soon as
 * bind runs, not at first use. unbind nulls all ten fields, while the listeners stay attached to
 * the buttons.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the order header, the ticket list and the four order buttons.
 */
public class LyOrderDetailActivity$$ViewBinder<T extends com.melverex.professional.view.impl.LyOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused, so each cast and each setOnClickListener acts on the view found just
   * before it; reordering lines across pairs would attach a listener to the wrong view.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ly_order_detail_order_id, "field 'lyOrderDetailOrderId'");
    target.lyOrderDetailOrderId = finder.castView(view, R.id.ly_order_detail_order_id, "field 'lyOrderDetailOrderId'");
    view = finder.findRequiredView(source, R.id.ly_order_detail_status, "field 'lyOrderDetailStatus'");
    target.lyOrderDetailStatus = finder.castView(view, R.id.ly_order_detail_status, "field 'lyOrderDetailStatus'");
    view = finder.findRequiredView(source, R.id.ly_order_detail_create_time, "field 'lyOrderDetailCreateTime'");
    target.lyOrderDetailCreateTime = finder.castView(view, R.id.ly_order_detail_create_time, "field 'lyOrderDetailCreateTime'");
    view = finder.findRequiredView(source, R.id.ly_order_detail_total_amount, "field 'lyOrderDetailTotalAmount'");
    target.lyOrderDetailTotalAmount = finder.castView(view, R.id.ly_order_detail_total_amount, "field 'lyOrderDetailTotalAmount'");
    // The list is cast to RecyclerView; a different widget under this id fails the cast here with
    // the field's description.
    view = finder.findRequiredView(source, R.id.ly_order_detail_recycler_view, "field 'lyOrderDetailRecyclerView'");
    target.lyOrderDetailRecyclerView = finder.castView(view, R.id.ly_order_detail_recycler_view, "field 'lyOrderDetailRecyclerView'");
    // The four handlers are package-private methods of the activity, and the binder can call them
    // directly because it sits in the same package.
    view = finder.findRequiredView(source, R.id.ly_order_detail_pay, "field 'lyOrderDetailPay' and method 'onPay'");
    target.lyOrderDetailPay = finder.castView(view, R.id.ly_order_detail_pay, "field 'lyOrderDetailPay'");
    // target is final so the anonymous listener can capture it; the listener keeps calling this
    // activity for as long as the button holds it.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPay();
        }
      });
    // Both cancel and delete first open a confirmation dialog in the activity, so a tap here sends
    // nothing by itself.
    view = finder.findRequiredView(source, R.id.ly_order_detail_cancel, "field 'lyOrderDetailCancel' and method 'onCancel'");
    target.lyOrderDetailCancel = finder.castView(view, R.id.ly_order_detail_cancel, "field 'lyOrderDetailCancel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCancel();
        }
      });
    // The binder does not check visibility; showOrderDetail hides this button when no ticket is
    // refundable, and a hidden button gets no taps.
    view = finder.findRequiredView(source, R.id.ly_order_detail_refund, "field 'lyOrderDetailRefund' and method 'onRefund'");
    target.lyOrderDetailRefund = finder.castView(view, R.id.ly_order_detail_refund, "field 'lyOrderDetailRefund'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefund();
        }
      });
    view = finder.findRequiredView(source, R.id.ly_order_detail_delete, "field 'lyOrderDetailDelete' and method 'onDelete'");
    target.lyOrderDetailDelete = finder.castView(view, R.id.ly_order_detail_delete, "field 'lyOrderDetailDelete'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDelete();
        }
      });
  }

  /**
   * Clears the ten fields set in bind.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lyOrderDetailOrderId = null;
    target.lyOrderDetailStatus = null;
    target.lyOrderDetailCreateTime = null;
    target.lyOrderDetailTotalAmount = null;
    target.lyOrderDetailRecyclerView = null;
    target.lyOrderDetailPay = null;
    target.lyOrderDetailCancel = null;
    target.lyOrderDetailRefund = null;
    target.lyOrderDetailDelete = null;
  }
}
