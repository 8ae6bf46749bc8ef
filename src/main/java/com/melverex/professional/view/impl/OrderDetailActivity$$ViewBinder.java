/*
 * Connects OrderDetailActivity's view fields to the views of its layout and releases them again.
 * bind looks up each of the eight views by resource id in source, casts it to the field's declared
 * type and stores it on the target. unbind sets the same eight fields back to null. bind must run
 * before the activity touches any of these fields, and after unbind they are null.
 */
package com.melverex.professional.view.impl;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted field description when source lacks the id, so a
        // layout missing any of these views stops bind at that view instead of leaving a null
        // field behind.
        target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.orderDetailSequenceNo = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_sequence_no, "field 'orderDetailSequenceNo'"), R.id.order_detail_sequence_no, "field 'orderDetailSequenceNo'");
        target.orderDetailOrderDate = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_order_date, "field 'orderDetailOrderDate'"), R.id.order_detail_order_date, "field 'orderDetailOrderDate'");
        target.orderDetailRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_recycler_view, "field 'orderDetailRecyclerView'"), R.id.order_detail_recycler_view, "field 'orderDetailRecyclerView'");
        target.orderDetailPay = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_pay, "field 'orderDetailPay'"), R.id.order_detail_pay, "field 'orderDetailPay'");
        target.orderDetailCancel = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_cancel, "field 'orderDetailCancel'"), R.id.order_detail_cancel, "field 'orderDetailCancel'");
        target.orderDetailReturn = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_return, "field 'orderDetailReturn'"), R.id.order_detail_return, "field 'orderDetailReturn'");
        target.orderDetailRefundTips = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_refund_tips, "field 'orderDetailRefundTips'"), R.id.order_detail_refund_tips, "field 'orderDetailRefundTips'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here so the target drops its references to the views;
        // the two lists must name the same fields.
        target.toolbar = null;
        target.orderDetailSequenceNo = null;
        target.orderDetailOrderDate = null;
        target.orderDetailRecyclerView = null;
        target.orderDetailPay = null;
        target.orderDetailCancel = null;
        target.orderDetailReturn = null;
        target.orderDetailRefundTips = null;
    }
}
