package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

/**
 * 车次查询View接口
 */
public interface ITrainQueryView extends BaseView{
    /**
     * Shows the travel date.
     */
    void showDate();

    @Override
    void showLoading();

    @Override
    void hideLoading();

    /**
     * Opens the travel date picker; lists the trains held in PublicData.
     */
    void showDatePicker();

    void showTrains();
}
