package com.melverex.professional.model.event;

import java.util.List;

/**
 * Result of the order check; on success it carries the per-class remaining-seat counts.
 */
public class CheckOrderInfoEvent {
    private boolean status;
    private List<Integer> countList;

    /**
     * With this constructor countList stays null, so check it even when status is true.
     */
    public CheckOrderInfoEvent(boolean status) {
        this.status = status;
    }

    public CheckOrderInfoEvent(boolean status, List<Integer> countList) {
        this.status = status;
        this.countList = countList;
    }

    public boolean isStatus() {
        return status;
    }

    public List<Integer> getCountList() {
        return countList;
    }
}
