/*
 * Contract a refund screen implements to be told the refund succeeded.
 */
package com.melverex.professional.view;

import com.melverex.professional.app.BaseView;

/**
 * 退票View接口
 */
public interface IRefundView extends BaseView {
    void showRefundSuccess();
}
