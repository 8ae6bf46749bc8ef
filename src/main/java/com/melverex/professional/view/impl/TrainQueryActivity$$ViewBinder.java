/*
 * Looks up each view of TrainQueryActivity by id, casts it to the type of the matching field and
 * stores it. It then sets a debounced click listener on the previous-day button, the date area and
 * the next-day button, which call onDatePrev, onDateLayout and onDateNext. Unlike the detail
 * screen's binder, these three views are also kept in fields, so the activity can reach them.
 * unbind nulls all eight fields but leaves the listeners on the views.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the train list, the date bar and its three taps; every view is required, so a missing id
 * in the layout fails at bind time.
 */
public class TrainQueryActivity$$ViewBinder<T extends com.melverex.professional.view.impl.TrainQueryActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup throws when the id is absent, and castView throws when the view is not of
    // the field's type; the quoted text names the member in either message.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.train_query_list, "field 'trainQueryList'");
    target.trainQueryList = finder.castView(view, R.id.train_query_list, "field 'trainQueryList'");
    view = finder.findRequiredView(source, R.id.train_query_swipe, "field 'trainQuerySwipe'");
    target.trainQuerySwipe = finder.castView(view, R.id.train_query_swipe, "field 'trainQuerySwipe'");
    view = finder.findRequiredView(source, R.id.train_query_date_prev, "field 'trainQueryDatePrev' and method 'onDatePrev'");
    target.trainQueryDatePrev = finder.castView(view, R.id.train_query_date_prev, "field 'trainQueryDatePrev'");
    // The listener goes on the same view just stored, so the field and the tap target are one
    // object. Quick repeat taps are dropped until clicks are re-enabled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDatePrev();
        }
      });
    view = finder.findRequiredView(source, R.id.train_query_date_layout, "field 'trainQueryDateLayout' and method 'onDateLayout'");
    target.trainQueryDateLayout = finder.castView(view, R.id.train_query_date_layout, "field 'trainQueryDateLayout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDateLayout();
        }
      });
    view = finder.findRequiredView(source, R.id.train_query_date_next, "field 'trainQueryDateNext' and method 'onDateNext'");
    target.trainQueryDateNext = finder.castView(view, R.id.train_query_date_next, "field 'trainQueryDateNext'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onDateNext();
        }
      });
    view = finder.findRequiredView(source, R.id.train_query_date_text, "field 'trainQueryDateText'");
    target.trainQueryDateText = finder.castView(view, R.id.train_query_date_text, "field 'trainQueryDateText'");
    // The no-train view is bound last and has no handler.
    view = finder.findRequiredView(source, R.id.train_query_no_train, "field 'trainQueryNoTrain'");
    target.trainQueryNoTrain = finder.castView(view, R.id.train_query_no_train, "field 'trainQueryNoTrain'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.trainQueryList = null;
    target.trainQuerySwipe = null;
    target.trainQueryDatePrev = null;
    target.trainQueryDateLayout = null;
    target.trainQueryDateNext = null;
    target.trainQueryDateText = null;
    target.trainQueryNoTrain = null;
  }
}
