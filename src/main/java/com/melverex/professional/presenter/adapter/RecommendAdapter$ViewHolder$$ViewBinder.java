/*
 * Connects the icon, name and description views of a recommendation row to the fields of
 * RecommendAdapter.ViewHolder. bind looks up each id in the source view and casts it to the
 * field's type, and unbind nulls all three fields.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        View view;
        // A missing id, or a view of another class, makes bind fail here, naming the field given
        // in the quoted text.
        view = finder.findRequiredView(source, R.id.item_recommend_icon, "field 'itemRecommendIcon'");
        target.itemRecommendIcon = finder.castView(view, R.id.item_recommend_icon, "field 'itemRecommendIcon'");
        view = finder.findRequiredView(source, R.id.item_recommend_name, "field 'itemRecommendName'");
        target.itemRecommendName = finder.castView(view, R.id.item_recommend_name, "field 'itemRecommendName'");
        view = finder.findRequiredView(source, R.id.item_recommend_desc, "field 'itemRecommendDesc'");
        target.itemRecommendDesc = finder.castView(view, R.id.item_recommend_desc, "field 'itemRecommendDesc'");
    }
    @Override
    public void unbind(T target) {
        target.itemRecommendIcon = null;
        target.itemRecommendName = null;
        target.itemRecommendDesc = null;
    }
}
