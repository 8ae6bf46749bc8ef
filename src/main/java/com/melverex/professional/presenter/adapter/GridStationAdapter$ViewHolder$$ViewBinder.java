/*
 * Binds the single station-name view of a GridStationAdapter.ViewHolder from its layout by id,
 * throwing if the view is absent or of the wrong type; unbind clears that field.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class GridStationAdapter$ViewHolder$$ViewBinder<T extends GridStationAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.item_grid_station_name, "field 'itemGridStationName'");
        target.itemGridStationName = finder.castView(view, R.id.item_grid_station_name, "field 'itemGridStationName'");
    }

    @Override
    public void unbind(T target) {
        target.itemGridStationName = null;
    }
}
