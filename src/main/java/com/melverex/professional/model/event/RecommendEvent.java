/*
 * Carries a list of Recommend entries to subscribers, stored exactly as passed, including null.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.Recommend;

import java.util.List;

public class RecommendEvent {
    private List<Recommend> list;

    public RecommendEvent(List<Recommend> list) {
        this.list = list;
    }

    public List<Recommend> getList() {
        return list;
    }
}
