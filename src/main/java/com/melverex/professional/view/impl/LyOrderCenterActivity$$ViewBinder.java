/*
 * Connects the five view fields of LyOrderCenterActivity to views in its layout and later releases
 * them. bind looks up each id with findRequiredView, which fails with a message naming the field
 * when the id is absent, and then castView converts the view to the field's declared type. unbind
 * sets the same five fields back to null, so the activity no longer holds references to those
 * views.
 */
package com.melverex.professional.view.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class LyOrderCenterActivity$$ViewBinder<T extends LyOrderCenterActivity> implements ViewBinder<T> {
  /**
   * The quoted field description passed with each id only serves to name the field in the error
   * raised when a lookup or cast fails.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.ly_order_center_recycler_view, "field 'lyOrderCenterRecyclerView'");
    target.lyOrderCenterRecyclerView = finder.castView(view, R.id.ly_order_center_recycler_view, "field 'lyOrderCenterRecyclerView'");
    view = finder.findRequiredView(source, R.id.ly_order_center_swipe, "field 'lyOrderCenterSwipe'");
    target.lyOrderCenterSwipe = finder.castView(view, R.id.ly_order_center_swipe, "field 'lyOrderCenterSwipe'");
    view = finder.findRequiredView(source, R.id.ly_order_center_none, "field 'lyOrderCenterNone'");
    target.lyOrderCenterNone = finder.castView(view, R.id.ly_order_center_none, "field 'lyOrderCenterNone'");
    view = finder.findRequiredView(source, R.id.ly_order_center_signout, "field 'lyOrderCenterSignout'");
    target.lyOrderCenterSignout = finder.castView(view, R.id.ly_order_center_signout, "field 'lyOrderCenterSignout'");
  }

  /**
   * Clears exactly the fields that bind assigns, so any field added to bind must also be nulled
   * here.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.lyOrderCenterRecyclerView = null;
    target.lyOrderCenterSwipe = null;
    target.lyOrderCenterNone = null;
    target.lyOrderCenterSignout = null;
  }
}
