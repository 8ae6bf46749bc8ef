package com.melverex.professional.presenter.adapter;

import android.view.View;

/**
 * Receives the position and the new checked state after a row's check box is toggled.
 */
public interface PassengerManagerAdapter$OnItemClickListener {
        void onItemCheckChanged(View v, int position,boolean checked);
}
