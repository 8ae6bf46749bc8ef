/*
 * Holder for a list of TrainItem. It keeps the reference it is given without copying it and has no
 * empty constructor.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.TrainItem;

import java.util.List;

public class TrainDetailEvent {
    private List<TrainItem> list;

    public TrainDetailEvent(List<TrainItem> list) {
        this.list = list;
    }

    public List<TrainItem> getList() {
        return list;
    }

    public void setList(List<TrainItem> list) {
        this.list = list;
    }
}
