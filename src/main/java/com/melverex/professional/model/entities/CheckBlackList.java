/*
 * Holds two BlackListItem results, one under ems and one under no_ems, each read and replaced
 * through its own getter and setter.
 */
package com.melverex.professional.model.entities;

public class CheckBlackList {
    private BlackListItem ems;
    private BlackListItem no_ems;

    public BlackListItem getEms() {
        return ems;
    }

    public BlackListItem getNo_ems() {
        return no_ems;
    }

    public void setEms(BlackListItem ems) {
        this.ems = ems;
    }

    public void setNo_ems(BlackListItem no_ems) {
        this.no_ems = no_ems;
    }
}
