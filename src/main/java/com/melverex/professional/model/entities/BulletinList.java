/*
 * Wraps a list of Bulletin entries; the list stays null, not empty, until setList is called.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

public class BulletinList implements Serializable {
    private List<Bulletin> list;

    public List<Bulletin> getList() {
        return list;
    }

    public void setList(List<Bulletin> list) {
        this.list = list;
    }
}
