/*
 * Wraps one CheckUser, stored as given by the constructor and replaceable through the setter
 * without any checks.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.CheckUser;

public class CheckUserEvent {
    private CheckUser checkUser;

    public CheckUserEvent(CheckUser checkUser) {
        this.checkUser = checkUser;
    }

    public CheckUser getCheckUser() {
        return checkUser;
    }

    public void setCheckUser(CheckUser checkUser) {
        this.checkUser = checkUser;
    }
}
