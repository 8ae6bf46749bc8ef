package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the views of PassengerManagerActivity by ID; a missing view fails at bind time through
 * findRequiredView, not later with a null field.
 */
public class PassengerManagerActivity$$ViewBinder<T extends com.melverex.professional.view.impl.PassengerManagerActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.passenger_manager_add, "field 'passengerManagerAdd' and method 'onClickAdd'");
    target.passengerManagerAdd = finder.castView(view, R.id.passenger_manager_add, "field 'passengerManagerAdd'");
    // The debouncing listener drops rapid repeat taps, so a double tap does not open the add
    // screen twice.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClickAdd();
        }
      });
    view = finder.findRequiredView(source, R.id.passenger_manager_list, "field 'passengerManagerList'");
    target.passengerManagerList = finder.castView(view, R.id.passenger_manager_list, "field 'passengerManagerList'");
  }

  /**
   * Clears the view references so the binder keeps no stale views once unbound.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.passengerManagerAdd = null;
    target.passengerManagerList = null;
  }
}
