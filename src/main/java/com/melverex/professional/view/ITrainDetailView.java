package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.TrainNoItem;

import java.util.List;

/**
 * 车次详情View接口
 */
public interface ITrainDetailView extends BaseView {
    /**
     * Receives the stop list of one train; an empty result goes to showDetailEmpty instead.
     */
    void showTrainStops(List<TrainNoItem> trainNo);

    void showDetailEmpty();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * The route map, info and seat prices are separate panels shown on demand.
     */
    void showRouteMap();

    void showTrainDetailInfo();

    void showSeatPrices();
}
