/*
 * Lists the stops of one train, one row per TrainNoItem, showing the stop number, station name,
 * arrival, departure and stopover times. setItems swaps in a new list and refreshes the whole
 * view. onBindViewHolder copies the item's five strings into the row, drawing all of them grey
 * when the item is disabled and black otherwise. ButterKnife fills the row's TextView fields when
 * each holder is created.
 */
package com.melverex.professional.presenter.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.model.entities.TrainNoItem;

import java.util.ArrayList;
import java.util.List;

public class TrainNoAdapter extends RecyclerView.Adapter<TrainNoAdapter.ViewHolder> {

    /**
     * Starts as an empty list and is only replaced by non-null lists, so it is never null. The
     * caller's list is kept, not copied, so the caller's changes to it appear after the next
     * refresh.
     */
    private List<TrainNoItem> items;
    public TrainNoAdapter() {
        // Always true inside the constructor, so the adapter starts with zero rows.
        if (items == null) {
            items = new ArrayList<>();
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so full width and wrapped height are set explicitly. Unlike
        // the seat rows, these rows get no margins.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.train_no_item, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TrainNoItem item = items.get(position);
        // One colour applies to all five texts. For example, an item whose isEnabled returns false
        // draws every field grey.
        int color = Color.BLACK;
        if (!item.isEnabled())
            color = Color.GRAY;
        holder.getTrainNoItemStationNo().setText(item.getStation_no());
        holder.getTrainNoItemStationNo().setTextColor(color);
        holder.getTrainNoItemStationName().setText(item.getStation_name());
        holder.getTrainNoItemStationName().setTextColor(color);
        holder.getTrainNoItemArriveTime().setText(item.getArrive_time());
        holder.getTrainNoItemArriveTime().setTextColor(color);
        holder.getTrainNoItemStartTime().setText(item.getStart_time());
        holder.getTrainNoItemStartTime().setTextColor(color);
        holder.getTrainNoItemStopoverTime().setText(item.getStopover_time());
        holder.getTrainNoItemStopoverTime().setTextColor(color);
    }

    public void setItems(List<TrainNoItem> items) {
        // A null list keeps the current rows, but the refresh below still runs.
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.train_no_item_station_no)
        TextView trainNoItemStationNo;
        @Bind(R.id.train_no_item_station_name)
        TextView trainNoItemStationName;
        @Bind(R.id.train_no_item_arrive_time)
        TextView trainNoItemArriveTime;
        @Bind(R.id.train_no_item_start_time)
        TextView trainNoItemStartTime;
        @Bind(R.id.train_no_item_stopover_time)
        TextView trainNoItemStopoverTime;
        /**
         * Binds the five fields before any bind call. A missing ID in train_no_item throws here.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }

        public TextView getTrainNoItemStationNo() {
            return trainNoItemStationNo;
        }

        public TextView getTrainNoItemStationName() {
            return trainNoItemStationName;
        }

        public TextView getTrainNoItemArriveTime() {
            return trainNoItemArriveTime;
        }

        public TextView getTrainNoItemStartTime() {
            return trainNoItemStartTime;
        }

        public TextView getTrainNoItemStopoverTime() {
            return trainNoItemStopoverTime;
        }
    }
}
