package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds five views by ID. findRequiredView makes every view mandatory, so a layout missing one
 * fails at bind time rather than leaving a null field.
 */
public class SettingActivity$$ViewBinder<T extends com.melverex.professional.view.impl.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setting_clear_query, "field 'settingClearQuery' and method 'onClearQuery'");
    target.settingClearQuery = finder.castView(view, R.id.setting_clear_query, "field 'settingClearQuery'");
    // The debouncing listener drops repeat taps that arrive too quickly, so one burst of taps
    // opens at most one dialog or update check.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClearQuery();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_check_update, "field 'settingCheckUpdate' and method 'onCheckUpdate'");
    target.settingCheckUpdate = finder.castView(view, R.id.setting_check_update, "field 'settingCheckUpdate'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onCheckUpdate();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_about_us, "field 'settingAboutUs' and method 'onAboutUs'");
    target.settingAboutUs = finder.castView(view, R.id.setting_about_us, "field 'settingAboutUs'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAboutUs();
        }
      });
    // The sign-out button gets its listener even while hidden; visibility is handled in initView
    // and showSignedOut.
    view = finder.findRequiredView(source, R.id.setting_sign_out, "field 'settingSignOut' and method 'onSignOut'");
    target.settingSignOut = finder.castView(view, R.id.setting_sign_out, "field 'settingSignOut'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onSignOut();
        }
      });
  }

  /**
   * Clears only the field references; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.settingClearQuery = null;
    target.settingCheckUpdate = null;
    target.settingAboutUs = null;
    target.settingSignOut = null;
  }
}
