/*
 * Connects an order-row layout to LyOrderCenterAdapter.ViewHolder: bind finds the status,
 * stations, time, sequence number and price views by id and stores each in the holder, and unbind
 * clears the same fields. bind searches the source object it is given through the Finder. The
 * field text passed with each id is used only to label errors.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

/**
 * Binds the five required text views of one order row.
 */
public class LyOrderCenterAdapter$ViewHolder$$ViewBinder<T extends LyOrderCenterAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A missing id stops binding here with an exception naming itemLyOrderCenterStatus, and
        // the fields after it stay null.
        view = finder.findRequiredView(source, R.id.item_ly_order_center_status, "field 'itemLyOrderCenterStatus'");
        target.itemLyOrderCenterStatus = finder.castView(view, R.id.item_ly_order_center_status, "field 'itemLyOrderCenterStatus'");
        view = finder.findRequiredView(source, R.id.item_ly_order_center_stations, "field 'itemLyOrderCenterStations'");
        target.itemLyOrderCenterStations = finder.castView(view, R.id.item_ly_order_center_stations, "field 'itemLyOrderCenterStations'");
        view = finder.findRequiredView(source, R.id.item_ly_order_center_time, "field 'itemLyOrderCenterTime'");
        target.itemLyOrderCenterTime = finder.castView(view, R.id.item_ly_order_center_time, "field 'itemLyOrderCenterTime'");
        view = finder.findRequiredView(source, R.id.item_ly_order_center_sequence_no, "field 'itemLyOrderCenterSequenceNo'");
        target.itemLyOrderCenterSequenceNo = finder.castView(view, R.id.item_ly_order_center_sequence_no, "field 'itemLyOrderCenterSequenceNo'");
        // Price is bound last, so it is the first field left unset when any earlier lookup fails.
        view = finder.findRequiredView(source, R.id.item_ly_order_center_price, "field 'itemLyOrderCenterPrice'");
        target.itemLyOrderCenterPrice = finder.castView(view, R.id.item_ly_order_center_price, "field 'itemLyOrderCenterPrice'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field releases the row views held by the holder; a later bind restores
        // them.
        target.itemLyOrderCenterStatus = null;
        target.itemLyOrderCenterStations = null;
        target.itemLyOrderCenterTime = null;
        target.itemLyOrderCenterSequenceNo = null;
        target.itemLyOrderCenterPrice = null;
    }
}
