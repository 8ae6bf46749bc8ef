package com.melverex.professional.view.impl;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.melverex.professional.R;

/**
 * Binds the views and click handlers of ResultOrderActivity; every view is required, so a missing
 * id in the layout fails at inject time.
 */
public class ResultOrderActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ResultOrderActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.result_order_no, "field 'resultOrderNo'");
        target.resultOrderNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.result_order_pay, "field 'resultOrderPay' and method 'onPay'");
        target.resultOrderPay = (Button) view;
        // The pay button forwards clicks to onPay, which starts payment through the presenter.
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    View view) {
                target.onPay();
            }
        });
        view = finder.findRequiredView(source, R.id.result_order_back, "field 'resultOrderBack' and method 'onBack'");
        target.resultOrderBack = (Button) view;
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override public void onClick(
                    View view) {
                target.onBack();
            }
        });
    }

    /**
     * Clears the view references so a finished activity keeps no views alive.
     */
    public static void reset(ResultOrderActivity target) {
        target.toolbar = null;
        target.resultOrderNo = null;
        target.resultOrderPay = null;
        target.resultOrderBack = null;
    }
}
