/*
 * Wraps a list of TrainNoItem in data; the getter and setter pass the list reference without
 * copying.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 获取车次列表
 */
public class TrainNo implements Serializable {

    private List<TrainNoItem> data;

    public List<TrainNoItem> getData() {
        return data;
    }

    public void setData(List<TrainNoItem> data) {
        this.data = data;
    }
}
