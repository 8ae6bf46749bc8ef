/*
 * Carries the reply to editing a passenger: a boolean flag and a message text, each with a plain
 * getter and setter.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class EditPassenger implements Serializable {
    /**
     * Defaults to false until set.
     */
    private boolean flag;
    private String message;

    public boolean isFlag() {
        return flag;
    }

    public String getMessage() {
        return message;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
