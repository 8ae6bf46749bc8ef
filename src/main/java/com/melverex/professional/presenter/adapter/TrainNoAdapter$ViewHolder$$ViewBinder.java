/*
 * Fills the five TextView fields of a TrainNoAdapter.ViewHolder from the row layout and empties
 * them again. bind finds each view by ID under source and casts it to the field's type. unbind
 * resets exactly the same five fields to null, so the two methods must change together when a
 * field is added or removed.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melverex.professional.R;

public class TrainNoAdapter$ViewHolder$$ViewBinder<T extends TrainNoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the stop-number view is missing under source. The quoted text names the field in
    // the failure message.
    view = finder.findRequiredView(source, R.id.train_no_item_station_no, "field 'trainNoItemStationNo'");
    target.trainNoItemStationNo = finder.castView(view, R.id.train_no_item_station_no, "field 'trainNoItemStationNo'");
    view = finder.findRequiredView(source, R.id.train_no_item_station_name, "field 'trainNoItemStationName'");
    target.trainNoItemStationName = finder.castView(view, R.id.train_no_item_station_name, "field 'trainNoItemStationName'");
    view = finder.findRequiredView(source, R.id.train_no_item_arrive_time, "field 'trainNoItemArriveTime'");
    target.trainNoItemArriveTime = finder.castView(view, R.id.train_no_item_arrive_time, "field 'trainNoItemArriveTime'");
    view = finder.findRequiredView(source, R.id.train_no_item_start_time, "field 'trainNoItemStartTime'");
    target.trainNoItemStartTime = finder.castView(view, R.id.train_no_item_start_time, "field 'trainNoItemStartTime'");
    view = finder.findRequiredView(source, R.id.train_no_item_stopover_time, "field 'trainNoItemStopoverTime'");
    target.trainNoItemStopoverTime = finder.castView(view, R.id.train_no_item_stopover_time, "field 'trainNoItemStopoverTime'");
  }

  @Override public void unbind(T target) {
    // After this the holder's getters return null, so binding a row through an unbound holder
    // would fail.
    target.trainNoItemStationNo = null;
    target.trainNoItemStationName = null;
    target.trainNoItemArriveTime = null;
    target.trainNoItemStartTime = null;
    target.trainNoItemStopoverTime = null;
  }
}
