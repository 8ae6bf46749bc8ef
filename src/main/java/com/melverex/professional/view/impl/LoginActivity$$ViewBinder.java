/*
 * Finds eight login views by id and stores each in its field on the activity. Two of them also
 * call methods: a tap on the sign-in button calls onSignIn, and a tap on the refresh view calls
 * onRefresh. unbind clears the fields but leaves those listeners on the views.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the login form and wires the sign-in and refresh taps; every view is required, so a
 * missing id in the layout fails at bind time.
 */
public class LoginActivity$$ViewBinder<T extends com.melverex.professional.view.impl.LoginActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.login_user, "field 'loginUser'");
    target.loginUser = finder.castView(view, R.id.login_user, "field 'loginUser'");
    view = finder.findRequiredView(source, R.id.login_password, "field 'loginPassword'");
    target.loginPassword = finder.castView(view, R.id.login_password, "field 'loginPassword'");
    // The description names both the field and the method, so an error for a missing view reports
    // both.
    view = finder.findRequiredView(source, R.id.login_sign_in, "field 'loginSignIn' and method 'onSignIn'");
    target.loginSignIn = finder.castView(view, R.id.login_sign_in, "field 'loginSignIn'");
    // DebouncingOnClickListener ignores a tap that comes before the previous tap's re-enable step
    // has run on the main thread, so a fast double tap calls onSignIn once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSignIn();
        }
      });
    view = finder.findRequiredView(source, R.id.login_user_form, "field 'loginUserForm'");
    target.loginUserForm = finder.castView(view, R.id.login_user_form, "field 'loginUserForm'");
    // Here the field name and the id differ: the lookup uses the id and the assignment uses the
    // field.
    view = finder.findRequiredView(source, R.id.login_rand_code, "field 'randCodeImageView'");
    target.randCodeImageView = finder.castView(view, R.id.login_rand_code, "field 'randCodeImageView'");
    view = finder.findRequiredView(source, R.id.login_refresh, "field 'loginRefresh' and method 'onRefresh'");
    target.loginRefresh = finder.castView(view, R.id.login_refresh, "field 'loginRefresh'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRefresh();
        }
      });
    view = finder.findRequiredView(source, R.id.login_tips, "field 'loginTips'");
    target.loginTips = finder.castView(view, R.id.login_tips, "field 'loginTips'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views and still refer
   * to the target.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.loginUser = null;
    target.loginPassword = null;
    target.loginSignIn = null;
    target.loginUserForm = null;
    target.randCodeImageView = null;
    target.loginRefresh = null;
    target.loginTips = null;
  }
}
