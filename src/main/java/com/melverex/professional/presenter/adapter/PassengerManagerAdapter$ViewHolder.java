package com.melverex.professional.presenter.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melverex.professional.R;

/**
 * Holds the six views of one passenger row. The fields stay package-visible so the generated
 * binder can assign them.
 */
public class PassengerManagerAdapter$ViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_passenger_manager_edit)
        ImageView itemPassengerManagerEdit;
        @Bind(R.id.item_passenger_manager_name)
        TextView itemPassengerManagerName;
        @Bind(R.id.item_passenger_manager_type)
        TextView itemPassengerManagerType;
        @Bind(R.id.item_passenger_manager_idcard)
        TextView itemPassengerManagerIdcard;
        @Bind(R.id.item_passenger_manager_status)
        TextView itemPassengerManagerStatus;
        @Bind(R.id.item_passenger_manager_select)
        CheckBox itemPassengerManagerSelect;

        public ImageView getItemPassengerManagerEdit() {
            return itemPassengerManagerEdit;
        }

        public TextView getItemPassengerManagerName() {
            return itemPassengerManagerName;
        }

        public TextView getItemPassengerManagerType() {
            return itemPassengerManagerType;
        }

        public TextView getItemPassengerManagerIdcard() {
            return itemPassengerManagerIdcard;
        }

        public TextView getItemPassengerManagerStatus() {
            return itemPassengerManagerStatus;
        }

        public CheckBox getItemPassengerManagerSelect() {
            return itemPassengerManagerSelect;
        }

        /**
         * Binding happens in the constructor, so the getters return the bound views from the
         * start.
         */
        PassengerManagerAdapter$ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
