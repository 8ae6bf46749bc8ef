/*
 * Feeds a grid with train station names, one TextView per cell, and reuses cell views through a
 * holder stored in each view's tag. setStations swaps the backing list, and getCount, getItem and
 * getView all read from it.
 */
package com.melverex.professional.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.melverex.professional.R;
import com.melverex.professional.greendao.TrainStation;

import java.util.ArrayList;
import java.util.List;

public class GridStationAdapter extends BaseAdapter {

    private List<TrainStation> stations;
    private Context context;

    public GridStationAdapter(Context context) {
        this.context = context;
        // Starts with an empty list, so the grid has zero cells before setStations.
        stations=new ArrayList<>();
    }

    public void setStations(List<TrainStation> data) {
        // Replaces the list reference; the grid redraws only after notifyDataSetChanged, and null
        // makes getCount return 0.
        this.stations = data;
    }

    @Override
    public int getCount() {
        return stations==null?0:stations.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list or for a position at or past the end, instead of throwing.
        return stations==null?null:stations.size()>position?stations.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell stores its holder as the view tag; a recycled cell reuses that holder and
        // skips another view lookup.
        if (convertView == null) {
            convertView= LayoutInflater.from(context).inflate(R.layout.item_grid_station, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Unlike getItem, this indexes directly and relies on position being below getCount.
        TrainStation station = stations.get(position);
        viewHolder.getItemGridStationName().setText(station.getStationName());
        return convertView;
    }

    static class ViewHolder {

        @Bind(R.id.item_grid_station_name)
        TextView itemGridStationName;

        public TextView getItemGridStationName() {
            return itemGridStationName;
        }

        ViewHolder(View view) {
            butterknife.ButterKnife.bind(this, view);
        }
    }
}
