/*
 * Declares the same order queries and actions as IOrderCenterModel, plus a parameterless
 * payOrderInit.
 */
package com.melverex.professional.model;

public interface IOrderDetailModel {
    void queryMyOrder();

    void queryMyOrderNoComplete();

    void queryMyOrderHistory();

    void continuePayNoCompleteMyOrder(String orderSequenceNo);

    void cancelNoCompleteMyOrder(String orderSequenceNo);

    void payOrderInit();

}
