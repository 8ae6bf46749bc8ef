/*
 * Connects FillOrderActivity's view fields and click handlers to the views of its layout. bind
 * looks up each of the 21 ids in source, casts each view to its field's type and stores it in the
 * target. For four of those views it also installs a click listener that calls the matching target
 * method. unbind sets the same 21 fields back to null, so bind has to run after the target's
 * layout is in place, and the fields stay null until it does.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melverex.professional.R;

/**
 * T is bounded by FillOrderActivity so the binder can also serve a subclass. It writes the
 * target's fields directly, which works because they are package-private and the binder sits in
 * the same package.
 */
public class FillOrderActivity$$ViewBinder<T extends FillOrderActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes bind throw at
   * the first missing one, with the quoted description naming the field and method in the error.
   * source is the object the views are searched in, which is the activity itself when it is bound
   * with ButterKnife.bind(this).
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener below must be attached right after
    // its own lookup, before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    // castView casts to the declared field type, so changing a view's class in the layout without
    // changing the field fails here with the same description.
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.fill_order_start_station, "field 'fillOrderStartStation'");
    target.fillOrderStartStation = finder.castView(view, R.id.fill_order_start_station, "field 'fillOrderStartStation'");
    view = finder.findRequiredView(source, R.id.fill_order_start_time, "field 'fillOrderStartTime'");
    target.fillOrderStartTime = finder.castView(view, R.id.fill_order_start_time, "field 'fillOrderStartTime'");
    view = finder.findRequiredView(source, R.id.fill_order_start_date, "field 'fillOrderStartDate'");
    target.fillOrderStartDate = finder.castView(view, R.id.fill_order_start_date, "field 'fillOrderStartDate'");
    view = finder.findRequiredView(source, R.id.fill_order_train_code, "field 'fillOrderTrainCode'");
    target.fillOrderTrainCode = finder.castView(view, R.id.fill_order_train_code, "field 'fillOrderTrainCode'");
    view = finder.findRequiredView(source, R.id.fill_order_end_station, "field 'fillOrderEndStation'");
    target.fillOrderEndStation = finder.castView(view, R.id.fill_order_end_station, "field 'fillOrderEndStation'");
    view = finder.findRequiredView(source, R.id.fill_order_end_time, "field 'fillOrderEndTime'");
    target.fillOrderEndTime = finder.castView(view, R.id.fill_order_end_time, "field 'fillOrderEndTime'");
    view = finder.findRequiredView(source, R.id.fill_order_end_date, "field 'fillOrderEndDate'");
    target.fillOrderEndDate = finder.castView(view, R.id.fill_order_end_date, "field 'fillOrderEndDate'");
    view = finder.findRequiredView(source, R.id.fill_order_seat_name, "field 'fillOrderSeatName'");
    target.fillOrderSeatName = finder.castView(view, R.id.fill_order_seat_name, "field 'fillOrderSeatName'");
    view = finder.findRequiredView(source, R.id.fill_order_seat_price, "field 'fillOrderSeatPrice'");
    target.fillOrderSeatPrice = finder.castView(view, R.id.fill_order_seat_price, "field 'fillOrderSeatPrice'");
    view = finder.findRequiredView(source, R.id.fill_order_seat_modify, "field 'fillOrderSeatModify'");
    target.fillOrderSeatModify = finder.castView(view, R.id.fill_order_seat_modify, "field 'fillOrderSeatModify'");
    view = finder.findRequiredView(source, R.id.fill_order_passengers_list, "field 'fillOrderPassengersList'");
    target.fillOrderPassengersList = finder.castView(view, R.id.fill_order_passengers_list, "field 'fillOrderPassengersList'");
    // The description names both a field and a method because this view is also the click target
    // of onClickAddPassenger.
    view = finder.findRequiredView(source, R.id.fill_order_add_passenger, "field 'fillOrderAddPassenger' and method 'onClickAddPassenger'");
    target.fillOrderAddPassenger = finder.castView(view, R.id.fill_order_add_passenger, "field 'fillOrderAddPassenger'");
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap does not start
    // the passenger screen twice. The clicked view p0 is unused because the target method takes no
    // arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickAddPassenger();
      }
    });
    view = finder.findRequiredView(source, R.id.fill_order_phone, "field 'fillOrderPhone'");
    target.fillOrderPhone = finder.castView(view, R.id.fill_order_phone, "field 'fillOrderPhone'");
    view = finder.findRequiredView(source, R.id.fill_order_rand_code, "field 'fillOrderRandCode'");
    target.fillOrderRandCode = finder.castView(view, R.id.fill_order_rand_code, "field 'fillOrderRandCode'");
    view = finder.findRequiredView(source, R.id.fill_order_refresh_rand_code, "field 'fillOrderRefreshRandCode' and method 'onRefresh'");
    target.fillOrderRefreshRandCode = finder.castView(view, R.id.fill_order_refresh_rand_code, "field 'fillOrderRefreshRandCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefresh();
      }
    });
    view = finder.findRequiredView(source, R.id.fill_order_submit, "field 'fillOrderSubmit' and method 'onClickSubmit'");
    target.fillOrderSubmit = finder.castView(view, R.id.fill_order_submit, "field 'fillOrderSubmit'");
    // The same pattern is used for submit, where debouncing keeps a double tap from running
    // onClickSubmit's validation and presenter call twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.fill_order_rand_code_layout, "field 'fillOrderRandCodeLayout'");
    target.fillOrderRandCodeLayout = finder.castView(view, R.id.fill_order_rand_code_layout, "field 'fillOrderRandCodeLayout'");
    view = finder.findRequiredView(source, R.id.fill_order_insurance_text, "field 'fillOrderInsuranceText'");
    target.fillOrderInsuranceText = finder.castView(view, R.id.fill_order_insurance_text, "field 'fillOrderInsuranceText'");
    view = finder.findRequiredView(source, R.id.fill_order_insurance_price, "field 'fillOrderInsurancePrice'");
    target.fillOrderInsurancePrice = finder.castView(view, R.id.fill_order_insurance_price, "field 'fillOrderInsurancePrice'");
    // The whole insurance row is clickable, not only its text, and a click goes to
    // onClickInsurance.
    view = finder.findRequiredView(source, R.id.fill_order_insurance_layout, "field 'fillOrderInsuranceLayout' and method 'onClickInsurance'");
    target.fillOrderInsuranceLayout = finder.castView(view, R.id.fill_order_insurance_layout, "field 'fillOrderInsuranceLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickInsurance();
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned, so the activity no longer holds its views. Any
   * handler that reads a field after this gets null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fillOrderStartStation = null;
    target.fillOrderStartTime = null;
    target.fillOrderStartDate = null;
    target.fillOrderTrainCode = null;
    target.fillOrderEndStation = null;
    target.fillOrderEndTime = null;
    target.fillOrderEndDate = null;
    target.fillOrderSeatName = null;
    target.fillOrderSeatPrice = null;
    target.fillOrderSeatModify = null;
    target.fillOrderPassengersList = null;
    target.fillOrderAddPassenger = null;
    target.fillOrderPhone = null;
    target.fillOrderRandCode = null;
    target.fillOrderRefreshRandCode = null;
    target.fillOrderSubmit = null;
    target.fillOrderRandCodeLayout = null;
    target.fillOrderInsuranceText = null;
    target.fillOrderInsurancePrice = null;
    target.fillOrderInsuranceLayout = null;
  }
}
