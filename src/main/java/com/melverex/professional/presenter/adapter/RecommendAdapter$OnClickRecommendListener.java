package com.melverex.professional.presenter.adapter;

import com.melverex.professional.model.entities.Recommend;

public interface RecommendAdapter$OnClickRecommendListener {
        /**
         * Receives the recommend item bound to the tapped row.
         */
        void onRecommendClick(Recommend recommend);
    }
