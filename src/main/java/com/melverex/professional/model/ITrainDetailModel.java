/*
 * Contract for querying trains between two stations on a date, either all of them or one given
 * trainNo, tied to an activity.
 */
package com.melverex.professional.model;

import android.app.Activity;

import com.melverex.professional.greendao.TrainStation;

public interface ITrainDetailModel {
    void query(Activity activity, TrainStation fromStationObj,
               TrainStation toStationObj, String dateString);
    void queryByTrainNo(Activity activity, String trainNo, TrainStation fromStationObj,
                        TrainStation toStationObj,  String dateString);
}
