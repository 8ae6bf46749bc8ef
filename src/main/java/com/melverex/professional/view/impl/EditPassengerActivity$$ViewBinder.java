/*
 * Binds the toolbar, the name and ID inputs and the delete button into the passenger edit screen's
 * fields, and gives the delete button a click listener that calls the activity's onDelete. unbind
 * only nulls the four fields. The listener stays on the button view and still holds the activity
 * reference it was given.
 */
package com.melverex.professional.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melverex.professional.R;

public class EditPassengerActivity$$ViewBinder<T extends EditPassengerActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.edit_passenger_name, "field 'editPassengerName'");
    target.editPassengerName = finder.castView(view, R.id.edit_passenger_name, "field 'editPassengerName'");
    view = (View) finder.findRequiredView(source, R.id.edit_passenger_code, "field 'editPassengerCode'");
    target.editPassengerCode = finder.castView(view, R.id.edit_passenger_code, "field 'editPassengerCode'");
    // One view serves both the field and the click handler, so the message names both in case the
    // view is missing.
    view = (View) finder.findRequiredView(source, R.id.edit_passenger_delete, "field 'editPassengerDelete' and method 'onDelete'");
    target.editPassengerDelete = finder.castView(view, R.id.edit_passenger_delete, "field 'editPassengerDelete'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a quick
    // double tap calls onDelete once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onDelete();
        }
      });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.editPassengerName = null;
    target.editPassengerCode = null;
    target.editPassengerDelete = null;
  }
}
