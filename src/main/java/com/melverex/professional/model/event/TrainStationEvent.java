package com.melverex.professional.model.event;

import com.melverex.professional.greendao.TrainStation;

import java.util.List;

/**
 * Wraps a list of TrainStation. The constructor and setter keep the caller's list reference rather
 * than a copy.
 */
public class TrainStationEvent
{
    private List<TrainStation> list;

    public TrainStationEvent(List<TrainStation> list)
    {
        this.list = list;
    }

    public List<TrainStation> getList()
    {
        return this.list;
    }

    public void setList(List<TrainStation> list)
    {
        this.list = list;
    }
}
