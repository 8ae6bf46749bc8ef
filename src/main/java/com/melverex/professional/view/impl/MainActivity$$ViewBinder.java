/*
 * Looks up fourteen home-screen views by id and stores six of them in fields. Eleven get debounced
 * click listeners that call the matching method on the activity. The high-speed switch gets a
 * checked-change listener that passes its new state. Every lookup is required, so each id must be
 * in the layout even when no field keeps the view; unbind nulls only the six fields.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the home screen's views; the buttons with no field only get their click listeners.
 */
public class MainActivity$$ViewBinder<T extends com.melverex.professional.view.impl.MainActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The station views are both stored and clickable, unlike swap and query below, which only get
    // a listener.
    view = finder.findRequiredView(source, R.id.main_start_station, "field 'mainStartStation' and method 'onStartStation'");
    target.mainStartStation = finder.castView(view, R.id.main_start_station, "field 'mainStartStation'");
    // This listener is debounced: a second tap that comes before the main thread re-enables clicks
    // is dropped. The same holds for every listener in bind except the high-speed switch.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStartStation();
        }
      });
    view = finder.findRequiredView(source, R.id.main_end_station, "field 'mainEndStation' and method 'onEndStation'");
    target.mainEndStation = finder.castView(view, R.id.main_end_station, "field 'mainEndStation'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onEndStation();
        }
      });
    // No castView here: with no field to fill, the view only has to exist, and its type does not
    // matter.
    view = finder.findRequiredView(source, R.id.main_swap, "method 'onSwap'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSwap();
        }
      });
    view = finder.findRequiredView(source, R.id.main_date, "field 'mainDate' and method 'onDate'");
    target.mainDate = finder.castView(view, R.id.main_date, "field 'mainDate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDate();
        }
      });
    view = finder.findRequiredView(source, R.id.main_query, "method 'onQuery'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.main_high_speed, "field 'mainHighSpeed' and method 'onHighSpeed'");
    // For the listener, the view is cast to CompoundButton no matter what type the field has; a
    // view under this id that is not a CompoundButton throws ClassCastException here.
    target.mainHighSpeed = finder.castView(view, R.id.main_high_speed, "field 'mainHighSpeed'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        // Not debounced: every change of the checked state, including one made from code, calls
        // onHighSpeed with the new state p1.
        @Override public void onCheckedChanged(
          android.widget.CompoundButton p0,
          boolean p1
        ) {
          target.onHighSpeed(p1);
        }
      });
    // mainHistory is only stored; this binder attaches no listener to it.
    view = finder.findRequiredView(source, R.id.main_history, "field 'mainHistory'");
    target.mainHistory = finder.castView(view, R.id.main_history, "field 'mainHistory'");
    // From here to the end, six ids only get a listener, and each tap calls a no-argument method
    // on target.
    view = finder.findRequiredView(source, R.id.main_passenger_manager, "method 'onPassengerManager'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onPassengerManager();
        }
      });
    view = finder.findRequiredView(source, R.id.main_order_center, "method 'onOrderCenter'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onOrderCenter();
        }
      });
    view = finder.findRequiredView(source, R.id.main_setting, "method 'onSetting'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSetting();
        }
      });
    view = finder.findRequiredView(source, R.id.main_bulletin, "method 'onBulletin'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onBulletin();
        }
      });
    view = finder.findRequiredView(source, R.id.main_about, "method 'onAbout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAbout();
        }
      });
    view = finder.findRequiredView(source, R.id.main_recommend, "method 'onRecommend'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRecommend();
        }
      });
  }

  /**
   * Nulls the six fields; the twelve listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.mainStartStation = null;
    target.mainEndStation = null;
    target.mainDate = null;
    target.mainHistory = null;
    target.mainHighSpeed = null;
  }
}
