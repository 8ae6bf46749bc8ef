/*
 * Delivers a list of Insurance products, stored as passed to the constructor with no copying or
 * null check.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.Insurance;

import java.util.List;

public class InsuranceListEvent {
    private List<Insurance> list;

    public InsuranceListEvent(List<Insurance> list) {
        this.list = list;
    }

    public List<Insurance> getList() {
        return list;
    }
}
