/*
 * Contract for checking and queuing an order and for handling rand codes.
 */
package com.melverex.professional.model;

public interface IFillOrderModel {
    void checkOrderInfo(String randCode);

    void confirmSingleForQueue();

    void checkRandCode(String randCode);

    void refreshRandCode();
}
