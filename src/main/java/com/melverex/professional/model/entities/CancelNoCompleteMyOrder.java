/*
 * Wraps the result of cancelling an uncompleted order as a single existError string, which can be
 * set by the constructor or the setter and is printed by toString.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class CancelNoCompleteMyOrder implements Serializable{
    /**
     * This is a String rather than a boolean, so callers compare its text, and it is null when
     * never set.
     */
    private String existError;

    public CancelNoCompleteMyOrder() {
    }

    public CancelNoCompleteMyOrder(String existError) {
        this.existError = existError;
    }

    public String getExistError() {
        return existError;
    }

    public void setExistError(String existError) {
        this.existError = existError;
    }

    @Override
    public String toString() {
        return "CancelNoCompleteMyOrder{" +
                "existError='" + existError + '\'' +
                '}';
    }
}
