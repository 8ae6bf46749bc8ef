/*
 * Wires the six views of a fill-order passenger row into FillOrderPassengersAdapter.ViewHolder:
 * the delete area and its delete control, the passenger's name, type and ID card, and the
 * add-child control. bind resolves each id from the source through the Finder and casts it to the
 * field's type. unbind nulls the six fields, so the holder stops pointing at the row views.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class FillOrderPassengersAdapter$ViewHolder$$ViewBinder<T extends FillOrderPassengersAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent and names the field given in the third
        // argument, so a layout without this id fails at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_delete_layout, "field 'itemFillOrderPassengerDeleteLayout'");
        target.itemFillOrderPassengerDeleteLayout = finder.castView(view, R.id.item_fill_order_passenger_delete_layout, "field 'itemFillOrderPassengerDeleteLayout'");
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_delete, "field 'itemFillOrderPassengerDelete'");
        target.itemFillOrderPassengerDelete = finder.castView(view, R.id.item_fill_order_passenger_delete, "field 'itemFillOrderPassengerDelete'");
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_name, "field 'itemFillOrderPassengerName'");
        target.itemFillOrderPassengerName = finder.castView(view, R.id.item_fill_order_passenger_name, "field 'itemFillOrderPassengerName'");
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_type, "field 'itemFillOrderPassengerType'");
        target.itemFillOrderPassengerType = finder.castView(view, R.id.item_fill_order_passenger_type, "field 'itemFillOrderPassengerType'");
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_idcard, "field 'itemFillOrderPassengerIdcard'");
        target.itemFillOrderPassengerIdcard = finder.castView(view, R.id.item_fill_order_passenger_idcard, "field 'itemFillOrderPassengerIdcard'");
        view = finder.findRequiredView(source, R.id.item_fill_order_passenger_add_child, "field 'itemFillOrderPassengerAddChild'");
        target.itemFillOrderPassengerAddChild = finder.castView(view, R.id.item_fill_order_passenger_add_child, "field 'itemFillOrderPassengerAddChild'");
    }

    /**
     * unbind only assigns null and performs no lookups, so it still works on a holder whose bind
     * stopped early.
     */
    @Override
    public void unbind(T target) {
        target.itemFillOrderPassengerDeleteLayout = null;
        target.itemFillOrderPassengerDelete = null;
        target.itemFillOrderPassengerName = null;
        target.itemFillOrderPassengerType = null;
        target.itemFillOrderPassengerIdcard = null;
        target.itemFillOrderPassengerAddChild = null;
    }
}
