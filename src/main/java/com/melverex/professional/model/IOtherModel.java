/*
 * Declares the model calls that fetch app recommendations and bulletin notices.
 */
package com.melverex.professional.model;

import com.melverex.professional.app.BaseModel;

public interface IOtherModel extends BaseModel {
    /**
     * 获取APP推荐
     */
    void getAppRecommond();

    /**
     * 获取通知公告
     */
    void getBulletinList(boolean isHome);
}
