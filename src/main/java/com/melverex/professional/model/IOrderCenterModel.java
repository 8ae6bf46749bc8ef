/*
 * Contract for querying orders, and for continuing payment on or cancelling incomplete orders by
 * sequence number.
 */
package com.melverex.professional.model;

public interface IOrderCenterModel {
    void queryMyOrder();

    void queryMyOrderNoComplete();

    void queryMyOrderHistory();

    void continuePayNoCompleteMyOrder(String orderSequenceNo);

    void cancelNoCompleteMyOrder(String orderSequenceNo);
}
