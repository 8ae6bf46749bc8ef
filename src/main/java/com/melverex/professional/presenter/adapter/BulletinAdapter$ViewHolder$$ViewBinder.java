/*
 * Fills the four view fields of a BulletinAdapter.ViewHolder from its row and clears them again.
 * bind looks up each id with findRequiredView, which throws with the quoted field description if
 * the id is absent. castView then converts the view to the field's type. unbind sets every field
 * back to null.
 */
package com.melverex.professional.presenter.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.melverex.professional.R;

public class BulletinAdapter$ViewHolder$$ViewBinder<T extends BulletinAdapter.ViewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.bulletin_date_layout, "field 'bulletinDateLayout'");
        target.bulletinDateLayout = finder.castView(view, R.id.bulletin_date_layout, "field 'bulletinDateLayout'");
        view = finder.findRequiredView(source, R.id.bulletin_title, "field 'bulletinTitle'");
        target.bulletinTitle = finder.castView(view, R.id.bulletin_title, "field 'bulletinTitle'");
        view = finder.findRequiredView(source, R.id.bulletin_desc, "field 'bulletinDesc'");
        target.bulletinDesc = finder.castView(view, R.id.bulletin_desc, "field 'bulletinDesc'");
        view = finder.findRequiredView(source, R.id.bulletin_date_time, "field 'bulletinDateTime'");
        target.bulletinDateTime = finder.castView(view, R.id.bulletin_date_time, "field 'bulletinDateTime'");

    }

    @Override
    public void unbind(T target) {
        // Nulling drops the holder's references to the row views until the next bind.
        target.bulletinDateLayout = null;
        target.bulletinTitle = null;
        target.bulletinDesc = null;
        target.bulletinDateTime = null;
    }
}
