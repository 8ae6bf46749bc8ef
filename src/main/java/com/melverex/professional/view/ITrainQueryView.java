package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

/**
 * 车次查询View接口
 */
public interface ITrainQueryView extends BaseView{
    /**
     * Shown when a query returns no trains.
     */
    void showNoTrains();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * Opens the travel date picker and the station picker respectively.
     */
    void showDatePicker();

    void showStationPicker();
}
