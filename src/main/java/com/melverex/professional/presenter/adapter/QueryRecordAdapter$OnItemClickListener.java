package com.melverex.professional.presenter.adapter;

import com.melverex.professional.greendao.TrainStation;

public interface QueryRecordAdapter$OnItemClickListener {

        /**
         * Receives the displayed text and both stations of the tapped record.
         */
        void onItemClick(String text, TrainStation startStation, TrainStation endStation);
    }
