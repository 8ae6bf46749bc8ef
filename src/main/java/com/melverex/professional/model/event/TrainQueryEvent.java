package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.TrainItem;

import java.util.List;

/**
 * Wraps a list of TrainItem. The reference is kept as given, with no copy and no null check.
 */
public class TrainQueryEvent
{
    private List<TrainItem> list;

    public TrainQueryEvent(List<TrainItem> list)
    {
        this.list = list;
    }

    public List<TrainItem> getList()
    {
        return this.list;
    }

    public void setList(List<TrainItem> list)
    {
        this.list = list;
    }
}
