/*
 * Fills the single queryHistoryText field of QueryRecordAdapter.ViewHolder from the row view in
 * bind, and fails if that id is absent or holds another view type. unbind clears the field back to
 * null.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class QueryRecordAdapter$ViewHolder$$ViewBinder<T extends QueryRecordAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.query_history_text, "field 'queryHistoryText'");
        target.queryHistoryText = finder.castView(view, R.id.query_history_text, "field 'queryHistoryText'");
    }
    @Override
    public void unbind(T target) {
        target.queryHistoryText = null;
    }
}
