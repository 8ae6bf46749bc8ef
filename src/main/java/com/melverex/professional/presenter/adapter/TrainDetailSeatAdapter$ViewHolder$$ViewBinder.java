/*
 * Connects each field of a TrainDetailSeatAdapter.ViewHolder to its view in the seat row, and
 * clears those fields again. bind looks up seven views by resource ID under source, casts each one
 * to the field's declared type and stores it on the holder. unbind sets the same seven fields back
 * to null. The holder's constructor calls ButterKnife.bind, so these fields are filled before any
 * getter runs.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.melverex.professional.R;

public class TrainDetailSeatAdapter$ViewHolder$$ViewBinder<T extends TrainDetailSeatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if this ID is absent under source, and the quoted field description
    // appears in the message. A layout missing any of these views therefore fails when the holder
    // is created, not later with a null field.
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_name, "field 'itemTrainDetailSeatName'");
    target.itemTrainDetailSeatName = finder.castView(view, R.id.item_train_detail_seat_name, "field 'itemTrainDetailSeatName'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_price, "field 'itemTrainDetailSeatPrice'");
    target.itemTrainDetailSeatPrice = finder.castView(view, R.id.item_train_detail_seat_price, "field 'itemTrainDetailSeatPrice'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_count, "field 'itemTrainDetailSeatCount'");
    target.itemTrainDetailSeatCount = finder.castView(view, R.id.item_train_detail_seat_count, "field 'itemTrainDetailSeatCount'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_order_toggle, "field 'itemTrainDetailSeatOrderToggle'");
    // castView casts to the field's type, here ToggleButton. If a view of another class has this
    // ID, the cast fails and the message names the field.
    target.itemTrainDetailSeatOrderToggle = finder.castView(view, R.id.item_train_detail_seat_order_toggle, "field 'itemTrainDetailSeatOrderToggle'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_order_12306, "field 'itemTrainDetailSeatOrder12306'");
    target.itemTrainDetailSeatOrder12306 = finder.castView(view, R.id.item_train_detail_seat_order_12306, "field 'itemTrainDetailSeatOrder12306'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_order_leyou, "field 'itemTrainDetailSeatOrderLeyou'");
    target.itemTrainDetailSeatOrderLeyou = finder.castView(view, R.id.item_train_detail_seat_order_leyou, "field 'itemTrainDetailSeatOrderLeyou'");
    view = finder.findRequiredView(source, R.id.item_train_detail_seat_order_layout, "field 'itemTrainDetailSeatOrderLayout'");
    target.itemTrainDetailSeatOrderLayout = finder.castView(view, R.id.item_train_detail_seat_order_layout, "field 'itemTrainDetailSeatOrderLayout'");
  }

  @Override public void unbind(T target) {
    // Nulling every field that bind set drops the holder's references to the row's views. After
    // this the getters return null.
    target.itemTrainDetailSeatName = null;
    target.itemTrainDetailSeatPrice = null;
    target.itemTrainDetailSeatCount = null;
    target.itemTrainDetailSeatOrderToggle = null;
    target.itemTrainDetailSeatOrder12306 = null;
    target.itemTrainDetailSeatOrderLeyou = null;
    target.itemTrainDetailSeatOrderLayout = null;
  }
}
