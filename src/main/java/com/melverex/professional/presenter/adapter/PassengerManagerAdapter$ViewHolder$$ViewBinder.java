/*
 * Connects the six child views of a passenger row to the fields of a
 * PassengerManagerAdapter.ViewHolder, and later detaches them. bind looks up each id in the source
 * view, casts the result to the field's declared type and stores it. unbind sets the same six
 * fields back to null. The holder's constructor calls ButterKnife.bind, which runs bind, so the
 * fields are filled before bindItem reads them.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class PassengerManagerAdapter$ViewHolder$$ViewBinder<T extends PassengerManagerAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the row layout; the quoted text only
        // names the field in that error.
        view = finder.findRequiredView(source, R.id.item_passenger_manager_edit, "field 'itemPassengerManagerEdit'");
        // castView converts the found view to the field's type, so a layout view of a different
        // class fails here rather than at first use.
        target.itemPassengerManagerEdit = finder.castView(view, R.id.item_passenger_manager_edit, "field 'itemPassengerManagerEdit'");
        view = finder.findRequiredView(source, R.id.item_passenger_manager_name, "field 'itemPassengerManagerName'");
        target.itemPassengerManagerName = finder.castView(view, R.id.item_passenger_manager_name, "field 'itemPassengerManagerName'");
        view = finder.findRequiredView(source, R.id.item_passenger_manager_type, "field 'itemPassengerManagerType'");
        target.itemPassengerManagerType = finder.castView(view, R.id.item_passenger_manager_type, "field 'itemPassengerManagerType'");
        view = finder.findRequiredView(source, R.id.item_passenger_manager_idcard, "field 'itemPassengerManagerIdcard'");
        target.itemPassengerManagerIdcard = finder.castView(view, R.id.item_passenger_manager_idcard, "field 'itemPassengerManagerIdcard'");
        view = finder.findRequiredView(source, R.id.item_passenger_manager_status, "field 'itemPassengerManagerStatus'");
        target.itemPassengerManagerStatus = finder.castView(view, R.id.item_passenger_manager_status, "field 'itemPassengerManagerStatus'");
        view = finder.findRequiredView(source, R.id.item_passenger_manager_select, "field 'itemPassengerManagerSelect'");
        target.itemPassengerManagerSelect = finder.castView(view, R.id.item_passenger_manager_select, "field 'itemPassengerManagerSelect'");
    }
    @Override
    public void unbind(T target) {
        // After unbind, every getter on the holder returns null, so bindItem must not run on it
        // until bind fills the fields again.
        target.itemPassengerManagerEdit = null;
        target.itemPassengerManagerName = null;
        target.itemPassengerManagerType = null;
        target.itemPassengerManagerIdcard = null;
        target.itemPassengerManagerStatus = null;
        target.itemPassengerManagerSelect = null;
    }
}
