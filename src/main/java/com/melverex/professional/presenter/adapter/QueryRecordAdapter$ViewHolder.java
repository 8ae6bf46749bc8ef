package com.melverex.professional.presenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;

/**
 * Tag object for a recycled history row. It keeps a reference to its adapter.
 */
class QueryRecordAdapter$ViewHolder {
        final QueryRecordAdapter adapter;

        @Bind(R.id.query_history_text)
        TextView queryHistoryText;


        public QueryRecordAdapter$ViewHolder(QueryRecordAdapter adapter, View view) {
            this.adapter = adapter;
            ButterKnife.bind(this, view);
        }

        public TextView getQueryHistoryText() {
            return queryHistoryText;
        }
    }
