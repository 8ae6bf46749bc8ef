/*
 * Wires TrainDetailActivity to its layout. Seven text views, the toolbar and the seat list go into
 * fields. Four views get only a click listener and no field: previous day, the date area, next day
 * and stops. Every lookup is required, so a layout lacking any of these ids fails in bind rather
 * than later. unbind clears exactly the nine fields that bind set.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the train header, the date controls, the stops button and the seat list.
 */
public class TrainDetailActivity$$ViewBinder<T extends com.melverex.professional.view.impl.TrainDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is looked up and then cast to its declared type, so a view of another type fails
    // at the cast, with the quoted member name in the message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.train_detail_train_code, "field 'trainDetailTrainCode'");
    target.trainDetailTrainCode = finder.castView(view, R.id.train_detail_train_code, "field 'trainDetailTrainCode'");
    view = finder.findRequiredView(source, R.id.train_detail_start_station, "field 'trainDetailStartStation'");
    target.trainDetailStartStation = finder.castView(view, R.id.train_detail_start_station, "field 'trainDetailStartStation'");
    view = finder.findRequiredView(source, R.id.train_detail_start_time, "field 'trainDetailStartTime'");
    target.trainDetailStartTime = finder.castView(view, R.id.train_detail_start_time, "field 'trainDetailStartTime'");
    view = finder.findRequiredView(source, R.id.train_detail_end_station, "field 'trainDetailEndStation'");
    target.trainDetailEndStation = finder.castView(view, R.id.train_detail_end_station, "field 'trainDetailEndStation'");
    view = finder.findRequiredView(source, R.id.train_detail_end_time, "field 'trainDetailEndTime'");
    target.trainDetailEndTime = finder.castView(view, R.id.train_detail_end_time, "field 'trainDetailEndTime'");
    view = finder.findRequiredView(source, R.id.train_detail_cost, "field 'trainDetailCost'");
    target.trainDetailCost = finder.castView(view, R.id.train_detail_cost, "field 'trainDetailCost'");
    // The previous-day button is bound as a method only, and the activity keeps no reference to
    // it. Its tap goes through the debouncing listener, so a fast double tap calls onDatePrev
    // once.
    view = finder.findRequiredView(source, R.id.train_detail_date_prev, "method 'onDatePrev'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDatePrev();
        }
      });
    // A tap on the date area calls onDateLayout.
    view = finder.findRequiredView(source, R.id.train_detail_date_layout, "method 'onDateLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDateLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.train_detail_date_text, "field 'trainDetailDateText'");
    target.trainDetailDateText = finder.castView(view, R.id.train_detail_date_text, "field 'trainDetailDateText'");
    view = finder.findRequiredView(source, R.id.train_detail_date_next, "method 'onDateNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDateNext();
        }
      });
    view = finder.findRequiredView(source, R.id.train_detail_stops, "method 'onStops'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onStops();
        }
      });
    // The RecyclerView is bound last; TrainDetailActivity's initView sets its layout manager and
    // adapter after bind returns.
    view = finder.findRequiredView(source, R.id.train_detail_seat_list, "field 'trainDetailSeatList'");
    target.trainDetailSeatList = finder.castView(view, R.id.train_detail_seat_list, "field 'trainDetailSeatList'");
  }

  @Override public void unbind(T target) {
    // The four click-only views have no field, so nothing is cleared for them, and their listeners
    // stay set.
    target.toolbar = null;
    target.trainDetailTrainCode = null;
    target.trainDetailStartStation = null;
    target.trainDetailStartTime = null;
    target.trainDetailEndStation = null;
    target.trainDetailEndTime = null;
    target.trainDetailCost = null;
    target.trainDetailDateText = null;
    target.trainDetailSeatList = null;
  }
}
