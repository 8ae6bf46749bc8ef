/*
 * Wraps one CheckBlackList, stored as given by the constructor. The setter can replace it later,
 * and nothing checks it for null.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.CheckBlackList;

public class CheckBlackListEvent {
    private CheckBlackList checkBlackList;

    public CheckBlackListEvent(CheckBlackList checkBlackList) {
        this.checkBlackList = checkBlackList;
    }

    public CheckBlackList getCheckBlackList() {
        return checkBlackList;
    }

    public void setCheckBlackList(CheckBlackList checkBlackList) {
        this.checkBlackList = checkBlackList;
    }
}
