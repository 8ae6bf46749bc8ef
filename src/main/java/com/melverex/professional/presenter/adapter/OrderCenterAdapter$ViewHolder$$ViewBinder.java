/*
 * Copies the five text views of one order-center row into an OrderCenterAdapter.ViewHolder, and
 * unbind clears them again; bind runs with the row view as source, before the holder's fields are
 * read.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

/**
 * Binds the five required text views of one order row.
 */
public class OrderCenterAdapter$ViewHolder$$ViewBinder<T extends OrderCenterAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given field description when the id is not in the row,
        // and castView fails when the view's type does not fit the field, so a layout without one
        // of these ids stops binding at that field.
        view = finder.findRequiredView(source, R.id.item_order_center_status, "field 'itemOrderCenterStatus'");
        target.itemOrderCenterStatus = finder.castView(view, R.id.item_order_center_status, "field 'itemOrderCenterStatus'");
        view = finder.findRequiredView(source, R.id.item_order_center_stations, "field 'itemOrderCenterStations'");
        target.itemOrderCenterStations = finder.castView(view, R.id.item_order_center_stations, "field 'itemOrderCenterStations'");
        view = finder.findRequiredView(source, R.id.item_order_center_time, "field 'itemOrderCenterTime'");
        target.itemOrderCenterTime = finder.castView(view, R.id.item_order_center_time, "field 'itemOrderCenterTime'");
        view = finder.findRequiredView(source, R.id.item_order_center_sequence_no, "field 'itemOrderCenterSequenceNo'");
        target.itemOrderCenterSequenceNo = finder.castView(view, R.id.item_order_center_sequence_no, "field 'itemOrderCenterSequenceNo'");
        view = finder.findRequiredView(source, R.id.item_order_center_price, "field 'itemOrderCenterPrice'");
        target.itemOrderCenterPrice = finder.castView(view, R.id.item_order_center_price, "field 'itemOrderCenterPrice'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references lets the row views be released while the holder itself is kept.
        target.itemOrderCenterStatus = null;
        target.itemOrderCenterStations = null;
        target.itemOrderCenterTime = null;
        target.itemOrderCenterSequenceNo = null;
        target.itemOrderCenterPrice = null;
    }
}
