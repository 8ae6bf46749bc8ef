/*
 * Shows past station searches as "start-end" text rows in a ListView-style BaseAdapter, and on a
 * tap passes the text and both TrainStation objects to OnItemClickListener. records starts null
 * and getCount reads its size, so setRecords must supply a list before the list view asks for a
 * count. Rows reuse the recycled view and keep a ViewHolder in its tag.
 */
package com.melverex.professional.presenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;
import com.melverex.professional.greendao.TrainStation;
import com.melverex.professional.model.entities.QueryRecord;
import com.melverex.professional.presenter.MainPresenter;

import java.util.List;

public class QueryRecordAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private List<QueryRecord> records;

    private MainPresenter presenter;

    QueryRecordAdapter.OnItemClickListener itemClickListener;

    public QueryRecordAdapter(Activity activity, MainPresenter presenter) {

        this.activity = activity;
        this.presenter = presenter;
        this.inflater = LayoutInflater.from(activity);
    }


    public void setOnItemClickListener(QueryRecordAdapter.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRecords(List<QueryRecord> records) {
        this.records = records;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    /**
     * getItem always returns null and getItemId the position, so callers cannot reach records
     * through the adapter.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A view is inflated and tagged with a holder only when there is none to reuse; a reused
        // view already carries its holder.
        if (view == null) {
            view = inflater.inflate(R.layout.item_query_history, null);
            view.setTag(new QueryRecordAdapter.ViewHolder(QueryRecordAdapter.this, view));
        }
        final TrainStation startStation = records.get(i).getStartStation();
        final TrainStation endStation = records.get(i).getEndStation();
        // For stations named A and B the row reads "A-B", and the same string goes to the
        // listener.
        final String text = startStation.getStationName() + "-" + endStation.getStationName();
        ((QueryRecordAdapter.ViewHolder) view.getTag()).getQueryHistoryText().setText(text);
        // The handler is attached only if a listener is set when the row is drawn, so a listener
        // set later reaches existing rows only on their next getView.
        if (itemClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick(text, startStation, endStation);
                }
            });
        }
        return view;
    }

    public interface OnItemClickListener {

        void onItemClick(String text, TrainStation startStation, TrainStation endStation);
    }

    static class ViewHolder {
        final QueryRecordAdapter adapter;

        @Bind(R.id.query_history_text)
        TextView queryHistoryText;


        public ViewHolder(QueryRecordAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        public TextView getQueryHistoryText() {
            return queryHistoryText;
        }
    }
}
