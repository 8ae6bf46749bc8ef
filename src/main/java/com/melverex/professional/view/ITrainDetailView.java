package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.TrainNoItem;

import java.util.List;

/**
 * 车次详情View接口
 */
public interface ITrainDetailView extends BaseView {
    /**
     * Receives the stop list of one train; an empty result is not shown.
     */
    void showTrainStops(List<TrainNoItem> trainNo);

    void showDate();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * The train with its seat prices, the end of the order chain's progress, the date picker.
     */
    void showTrain();

    void onOrderFormOpened();

    void showDatePicker();
}
