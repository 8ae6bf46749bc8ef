package com.melverex.professional.presenter.adapter;

import android.view.View;

/**
 * Receives the view and layout position of a tapped edit icon.
 */
public interface PassengerManagerAdapter$OnItemEditListener {
        void onItemEdit(View v, int position);
}
