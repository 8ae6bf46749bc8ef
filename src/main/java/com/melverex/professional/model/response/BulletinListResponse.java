package com.melverex.professional.model.response;

import com.melverex.professional.model.entities.BulletinList;

/**
 * Reply of the admin server's bulletin list; code 200 means success.
 */
public class BulletinListResponse {
    /**
     * An absent code field leaves this int at 0, never the 200 of success.
     */
    private int code;
    private BulletinList data;

    public int getCode() {
        return code;
    }

    public BulletinList getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(BulletinList data) {
        this.data = data;
    }
}
