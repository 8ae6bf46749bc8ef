/*
 * ButterKnife view binder for the about screen. bind looks up the toolbar, the version text and
 * the hotline card by resource id and assigns them to the activity's fields. unbind sets those
 * three fields back to null.
 */
package com.melverex.professional.view.impl;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class AboutActivity$$ViewBinder<T extends com.melverex.professional.view.impl.AboutActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, so the activity's
   * content view must be set before bind runs.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.about_version, "field 'aboutVersion'");
    target.aboutVersion = finder.castView(view, R.id.about_version, "field 'aboutVersion'");
    view = finder.findRequiredView(source, R.id.about_tel, "field 'aboutTel'");
    target.aboutTel = finder.castView(view, R.id.about_tel, "field 'aboutTel'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.aboutVersion = null;
    target.aboutTel = null;
  }
}
