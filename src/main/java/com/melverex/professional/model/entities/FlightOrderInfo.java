/*
 * Describes the parent record of a flight order. It has much the same order-level fields as
 * FlightOrder, some with different spellings, but no nested child list. Child records travel
 * separately, for example in FlightQueryOrder.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

//机票订单
public class FlightOrderInfo implements Serializable {
    private String id;
    private String order_code;
    private String order_createtime;
    private String order_extension;
    private String order_id;
    private String order_modifytime;
    private String order_opeater;
    private String order_origin;
    private String order_pay_account;
    private String order_pay_time;
    private String order_pay_type;
    private String order_status;
    private String order_ticket_price;
    private String order_total_amount;
    private String order_total_tickets;
    private String order_type;
    private String order_user_mobile;
    private String order_user_name;
    private String oreder_child_type;
    private String service_fee;
    private String trade_fee;
    private String user_id;


}
