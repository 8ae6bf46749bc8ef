/*
 * Holds a list of Insurance entries with a showPrice flag; the flag is a primitive boolean, so it
 * reads false until it is set.
 */
package com.melverex.professional.model.entities;

import java.util.List;

public class InsuranceList {
    private List<Insurance> list;
    private boolean showPrice;

    public List<Insurance> getList() {
        return list;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setList(List<Insurance> list) {
        this.list = list;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }
}
