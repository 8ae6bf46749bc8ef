package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.greendao.TrainStation;

import java.util.List;

/**
 * 车站查询DialogView接口
 */
public interface ITrainStationView extends BaseView {
    /**
     * A search result is listed without the current, history and hot sections.
     */
    void showStations(List<TrainStation> stations, boolean isSearchResult);

    /**
     * Hides the "no station" label.
     */
    void hideNoStations();

    void scrollToTop();

    /**
     * Shown when the station search matches nothing.
     */
    void showNoStations();
}
