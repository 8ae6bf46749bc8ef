/*
 * Pairs a start and an end TrainStation behind getters and setters, and can be serialized when the
 * stations it holds are.
 */
package com.melverex.professional.model.entities;

import com.melverex.professional.greendao.TrainStation;

import java.io.Serializable;

/**
 * 近期查询
 * 车站-车站
 */
public class QueryRecord implements Serializable {

    private TrainStation startStation;
    private TrainStation endStation;

    public QueryRecord() {
    }

    /**
     * Keeps both station references as given, with no null check, so either field can be null; the
     * no-argument constructor leaves both null.
     */
    public QueryRecord(TrainStation startStation, TrainStation endStation) {
        this.startStation = startStation;
        this.endStation = endStation;
    }

    public TrainStation getEndStation() {
        return endStation;
    }

    public TrainStation getStartStation() {
        return startStation;
    }

    public void setEndStation(TrainStation endStation) {
        this.endStation = endStation;
    }

    public void setStartStation(TrainStation startStation) {
        this.startStation = startStation;
    }
}
