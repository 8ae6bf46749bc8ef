/*
 * ButterKnife view binder for the add-passenger screen. bind looks up the toolbar and the name and
 * ID number inputs by resource id and assigns them to the activity's fields. unbind sets those
 * three fields back to null.
 */
package com.melverex.professional.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class AddPassengerActivity$$ViewBinder<T extends com.melverex.professional.view.impl.AddPassengerActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView fails when its id is missing from the current layout, so setContentView
   * must come before bind.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.add_passenger_name, "field 'addPassengerName'");
    target.addPassengerName = finder.castView(view, R.id.add_passenger_name, "field 'addPassengerName'");
    view = finder.findRequiredView(source, R.id.add_passenger_code, "field 'addPassengerCode'");
    target.addPassengerCode = finder.castView(view, R.id.add_passenger_code, "field 'addPassengerCode'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.addPassengerName = null;
    target.addPassengerCode = null;
  }
}
