/*
 * Looks up eight views in source through the finder, casts each to the type of the matching field
 * on the target and stores it; unbind sets the same eight fields back to null. The description
 * strings only label the field in the finder's error messages. bind can only succeed once source
 * contains the layout, and after unbind the activity holds none of these views.
 */
package com.melverex.professional.view.impl;

import android.view.View;

import com.melverex.professional.R;

/**
 * Binds the toolbar, the insurance list and the invoice form; every view is required, so a missing
 * id in the layout fails at bind time.
 */
public class InsuranceActivity$$ViewBinder<T extends com.melverex.professional.view.impl.InsuranceActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, failing if it is absent. castView then checks
   * the view against the field's type and fails with the given description on a mismatch. The
   * local view is reused, so each cast applies to the view found just before it.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.insurance_list, "field 'insuranceList'");
    target.insuranceList = finder.castView(view, R.id.insurance_list, "field 'insuranceList'");
    view = finder.findRequiredView(source, R.id.insurance_invoice, "field 'insuranceInvoice'");
    target.insuranceInvoice = finder.castView(view, R.id.insurance_invoice, "field 'insuranceInvoice'");
    view = finder.findRequiredView(source, R.id.insurance_post_name, "field 'insurancePostName'");
    target.insurancePostName = finder.castView(view, R.id.insurance_post_name, "field 'insurancePostName'");
    view = finder.findRequiredView(source, R.id.insurance_post_phone, "field 'insurancePostPhone'");
    target.insurancePostPhone = finder.castView(view, R.id.insurance_post_phone, "field 'insurancePostPhone'");
    view = finder.findRequiredView(source, R.id.insurance_post_code, "field 'insurancePostCode'");
    target.insurancePostCode = finder.castView(view, R.id.insurance_post_code, "field 'insurancePostCode'");
    view = finder.findRequiredView(source, R.id.insurance_post_address, "field 'insurancePostAddress'");
    target.insurancePostAddress = finder.castView(view, R.id.insurance_post_address, "field 'insurancePostAddress'");
    view = finder.findRequiredView(source, R.id.insurance_post_frame, "field 'insurancePostFrame'");
    target.insurancePostFrame = finder.castView(view, R.id.insurance_post_frame, "field 'insurancePostFrame'");
  }

  /**
   * Drops the activity's references to the views; nothing is removed from the layout.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.insuranceList = null;
    target.insuranceInvoice = null;
    target.insurancePostName = null;
    target.insurancePostPhone = null;
    target.insurancePostCode = null;
    target.insurancePostAddress = null;
    target.insurancePostFrame = null;
  }
}
