/*
 * Copies the four views that OrderCenterActivity needs from the source into its fields, and clears
 * them again. bind looks up each id with findRequiredView and then casts it to the field's type
 * with castView. unbind sets the same four fields back to null, so the fields are only usable
 * between the two calls.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class OrderCenterActivity$$ViewBinder<T extends OrderCenterActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source, and the quoted field name
    // labels that failure.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.order_center_tabs, "field 'orderCenterTabs'");
    target.orderCenterTabs = finder.castView(view, R.id.order_center_tabs, "field 'orderCenterTabs'");
    view = finder.findRequiredView(source, R.id.order_center_recycler_view, "field 'orderCenterRecyclerView'");
    target.orderCenterRecyclerView = finder.castView(view, R.id.order_center_recycler_view, "field 'orderCenterRecyclerView'");
    view = finder.findRequiredView(source, R.id.order_center_swipe, "field 'orderCenterSwipe'");
    target.orderCenterSwipe = finder.castView(view, R.id.order_center_swipe, "field 'orderCenterSwipe'");
  }

  /**
   * Clears exactly the four fields that bind set.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.orderCenterTabs = null;
    target.orderCenterRecyclerView = null;
    target.orderCenterSwipe = null;
  }
}
