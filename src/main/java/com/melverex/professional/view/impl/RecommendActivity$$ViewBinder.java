package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the toolbar and recycler by ID; both views are required, so a layout missing either fails
 * at bind time.
 */
public class RecommendActivity$$ViewBinder<T extends com.melverex.professional.view.impl.RecommendActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.recommend_recycler, "field 'recommendRecycler'");
    target.recommendRecycler = finder.castView(view, R.id.recommend_recycler, "field 'recommendRecycler'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.recommendRecycler = null;
  }
}
