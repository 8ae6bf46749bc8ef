/*
 * Contract a bulletin list screen implements to receive the bulletins it should display.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;
import com.melverex.professional.model.entities.Bulletin;

import java.util.List;

/**
 * 通知列表View接口
 */
public interface IBulletinCenterView extends BaseView {
    void showBulletins(List<Bulletin> bulletins);
}
