/*
 * Declares train searches between two stations on a date, a price lookup, and a search by train
 * number.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;
import com.melverex.professional.greendao.TrainStation;

public interface ITrainQueryModel extends BaseModel {
    void query(TrainStation fromStation, TrainStation toStation, String date);

    /**
     * Unlike query, this method takes the stations as plain strings, together with train_no and
     * seat_types.
     */
    void queryTicketPrice(String fromStation, String toStation, String date, String train_no, String seat_types);

    void queryByTrainNo(String from_date, TrainStation fromStation, TrainStation toStation, String trainno);
}
