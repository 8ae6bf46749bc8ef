/*
 * Wires the nine view fields of the adapter's row holder to views found by id in an inflated row,
 * and clears them again. The holder's constructor calls ButterKnife.bind, which is what reaches
 * bind here. For each id, bind calls findRequiredView, which fails if the row has no such view,
 * and then castView, which fails if the view is not the field's widget type. Both failures quote
 * the field description. unbind sets the same nine fields to null so the holder no longer refers
 * to the row's views.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

/**
 * Generic over T so the same binder can fill any subclass of the holder, since it only touches
 * fields declared on the holder.
 */
public class TrainQueryAdapter$ViewHolder$$ViewBinder<T extends TrainQueryAdapter.ViewHolder> implements ViewBinder<T> {
    public TrainQueryAdapter$ViewHolder$$ViewBinder() {
    }

    @Override
    public void bind(final Finder finder, T target, Object source) {
        // The seat row is bound as a LinearLayout because the adapter removes and adds seat views
        // inside it on every bind.
        target.itemTrainQuerySeat = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_seat, "field \'itemTrainQuerySeat\'"), R.id.item_train_query_seat, "field \'itemTrainQuerySeat\'"));
        target.itemTrainQueryStartTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_start_time, "field \'itemTrainQueryStartTime\'"), R.id.item_train_query_start_time, "field \'itemTrainQueryStartTime\'"));
        target.itemTrainQueryIconStart = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_icon_start, "field \'itemTrainQueryIconStart\'"), R.id.item_train_query_icon_start, "field \'itemTrainQueryIconStart\'"));
        target.itemTrainQueryStartStation = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_start_station, "field \'itemTrainQueryStartStation\'"), R.id.item_train_query_start_station, "field \'itemTrainQueryStartStation\'"));
        target.itemTrainQueryTrainNumber = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_train_number, "field \'itemTrainQueryTrainNumber\'"), R.id.item_train_query_train_number, "field \'itemTrainQueryTrainNumber\'"));
        target.itemTrainQueryEndTime = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_end_time, "field \'itemTrainQueryEndTime\'"), R.id.item_train_query_end_time, "field \'itemTrainQueryEndTime\'"));
        target.itemTrainQueryIconEnd = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_icon_end, "field \'itemTrainQueryIconEnd\'"), R.id.item_train_query_icon_end, "field \'itemTrainQueryIconEnd\'"));
        target.itemTrainQueryEndStation = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_end_station, "field \'itemTrainQueryEndStation\'"), R.id.item_train_query_end_station, "field \'itemTrainQueryEndStation\'"));
        target.itemTrainQueryCost = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.item_train_query_cost, "field \'itemTrainQueryCost\'"), R.id.item_train_query_cost, "field \'itemTrainQueryCost\'"));
    }

    /**
     * Only the holder's references are cleared; the views and their parent layout are left
     * untouched, and the order of the assignments does not matter.
     */
    @Override
    public void unbind(T target) {
        target.itemTrainQuerySeat = null;
        target.itemTrainQueryStartTime = null;
        target.itemTrainQueryIconStart = null;
        target.itemTrainQueryStartStation = null;
        target.itemTrainQueryTrainNumber = null;
        target.itemTrainQueryEndTime = null;
        target.itemTrainQueryIconEnd = null;
        target.itemTrainQueryEndStation = null;
        target.itemTrainQueryCost = null;
    }
}
