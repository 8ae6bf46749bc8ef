package com.melverex.professional.model;

public interface IFillOrderModel {
    void checkOrderInfo(String username);

    void confirmSingleForQueue();

    void checkRandCode(String randCode);

    void refreshRandCode();
}
