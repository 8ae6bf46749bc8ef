/*
 * Connects a WXEntryActivity to its layout. bind fills the five view fields from source and wires
 * the get-captcha and sign-in views to the activity's getCaptcha and signIn methods; unbind clears
 * those fields again. bind must run after the content view exists, because every lookup is a
 * required one.
 */
package com.melverex.professional.wxapi;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.melverex.professional.R;

public class WXEntryActivity$$ViewBinder<T extends WXEntryActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent and uses the quoted text to name the field in
    // the error; castView then converts the view to the field's type.
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.wxentryMobile = finder.castView((View) finder.findRequiredView(source, R.id.wxentry_mobile, "field 'wxentryMobile'"), R.id.wxentry_mobile, "field 'wxentryMobile'");
    target.wxentryCaptcha = finder.castView((View) finder.findRequiredView(source, R.id.wxentry_captcha, "field 'wxentryCaptcha'"), R.id.wxentry_captcha, "field 'wxentryCaptcha'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.wxentry_get_captcha, "field 'wxentryGetCaptcha' and method 'getCaptcha'");
    target.wxentryGetCaptcha = finder.castView(view, R.id.wxentry_get_captcha, "field 'wxentryGetCaptcha'");
    // Clicks go through ButterKnife's debouncing listener, which drops repeat clicks that arrive
    // in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.getCaptcha();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wxentry_sign_in, "field 'wxentrySignIn' and method 'signIn'");
    target.wxentrySignIn = finder.castView(view, R.id.wxentry_sign_in, "field 'wxentrySignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signIn();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.wxentryMobile = null;
    target.wxentryCaptcha = null;
    target.wxentryGetCaptcha = null;
    target.wxentrySignIn = null;
  }
}
