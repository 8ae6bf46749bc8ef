package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.TrainNoItem;

import java.util.List;

/**
 * Wraps a list of TrainNoItem. The list reference is stored as given, so later changes to it show
 * through getList.
 */
public class TrainNoEvent {
    private List<TrainNoItem> list;

    public TrainNoEvent(List<TrainNoItem> list){
        this.list = list;
    }

    public List<TrainNoItem> getList() {
        return list;
    }

    public void setList(List<TrainNoItem> list) {
        this.list = list;
    }
}
