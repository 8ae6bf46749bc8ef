/*
 * Wraps the result of continuing payment on an uncompleted order as a single existError string,
 * which can be set by the constructor or the setter and is printed by toString.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class ContinuePayNoCompleteMyOrder implements Serializable {
    /**
     * This is text rather than a boolean, so callers inspect its content, and it is null when
     * never set.
     */
    private String existError;

    public ContinuePayNoCompleteMyOrder() {
    }

    public ContinuePayNoCompleteMyOrder(String existError) {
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
        return "ContinuePayNoCompleteMyOrder{" +
                "existError='" + existError + '\'' +
                '}';
    }
}
