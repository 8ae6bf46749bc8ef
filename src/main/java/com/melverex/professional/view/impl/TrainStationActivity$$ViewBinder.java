/*
 * Binds the five view fields of TrainStationActivity from its layout and clears them again: bind
 * looks up each id in the source, casts the view to the field's type and assigns it, and unbind
 * sets the same fields back to null.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class TrainStationActivity$$ViewBinder<T extends TrainStationActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, so all five ids must exist in
   * the inflated layout before bind is called.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.train_station_list, "field 'trainStationList'");
    target.trainStationList = finder.castView(view, R.id.train_station_list, "field 'trainStationList'");
    view = finder.findRequiredView(source, R.id.train_station_none, "field 'trainStationNone'");
    target.trainStationNone = finder.castView(view, R.id.train_station_none, "field 'trainStationNone'");
    view = finder.findRequiredView(source, R.id.train_station_dialog, "field 'trainStationDialog'");
    target.trainStationDialog = finder.castView(view, R.id.train_station_dialog, "field 'trainStationDialog'");
    view = finder.findRequiredView(source, R.id.train_station_sidebar, "field 'trainStationSidebar'");
    target.trainStationSidebar = finder.castView(view, R.id.train_station_sidebar, "field 'trainStationSidebar'");
  }

  /**
   * Nulls exactly the fields that bind assigned, dropping the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.trainStationList = null;
    target.trainStationNone = null;
    target.trainStationDialog = null;
    target.trainStationSidebar = null;
  }
}
