/*
 * ButterKnife view binder for the bulletin list screen. bind looks up the toolbar, the
 * RecyclerView, the "no bulletins" label and the swipe-refresh layout by resource id and assigns
 * them to the activity's fields. unbind sets all four back to null.
 */
package com.melverex.professional.view.impl;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class BulletinCenterActivity$$ViewBinder<T extends com.melverex.professional.view.impl.BulletinCenterActivity> implements ViewBinder<T> {
  /**
   * The lookups fail when an id is absent, so the activity's layout must already be inflated when
   * bind runs.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.bulletin_list, "field 'bulletinList'");
    target.bulletinList = finder.castView(view, R.id.bulletin_list, "field 'bulletinList'");
    view = finder.findRequiredView(source, R.id.bulletin_no, "field 'bulletinNo'");
    target.bulletinNo = finder.castView(view, R.id.bulletin_no, "field 'bulletinNo'");
    view = finder.findRequiredView(source, R.id.bulletin_swipe, "field 'bulletinSwipe'");
    target.bulletinSwipe = finder.castView(view, R.id.bulletin_swipe, "field 'bulletinSwipe'");
  }

  /**
   * Clearing the fields drops the activity's references to the views; any access after unbind sees
   * null.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.bulletinList = null;
    target.bulletinNo = null;
    target.bulletinSwipe = null;
  }
}
