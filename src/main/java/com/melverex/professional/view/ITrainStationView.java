package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.greendao.TrainStation;

import java.util.List;

/**
 * 车站查询DialogView接口
 */
public interface ITrainStationView extends BaseView {
    /**
     * The hasArrow flag decides whether each row shows an arrow.
     */
    void showStations(List<TrainStation> stations, boolean hasArrow);

    /**
     * Shown when the station search matches nothing.
     */
    void showStationEmpty();

    void dismissStationDialog();

    /**
     * Clears the typed search text, separately from closing the dialog.
     */
    void clearStationInput();
}
