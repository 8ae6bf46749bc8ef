/*
 * Declares one call that reads the train station list and one that downloads it.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;

public interface ITrainStationModel extends BaseModel {
    void getTrainStationList();

    void downloadTrainStationList();

}
