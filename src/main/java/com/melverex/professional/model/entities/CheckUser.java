/*
 * Carries a single boolean flag from a user check; it is false until set.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class CheckUser implements Serializable {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
