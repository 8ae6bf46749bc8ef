/*
 * Carries a single int waitTime, set once at construction with no range check.
 */
package com.melverex.professional.model.event;

public class QueryOrderWaitTimeEvent {
    private int waitTime;

    public QueryOrderWaitTimeEvent(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getWaitTime() {
        return waitTime;
    }
}
