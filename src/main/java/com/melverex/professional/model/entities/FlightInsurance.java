/*
 * Describes one insurance record on a flight order: ids linking it to an order and a child order,
 * its name, type and status, pay and platform prices, timestamps and an extension field, all as
 * strings.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

//机票保险
public class FlightInsurance implements Serializable {
    private String id;
    private String insurance_createtime;
    private String insurance_extension;
    private String insurance_modifytime;
    private String insurance_name;
    private String insurance_pay_price;
    private String insurance_platform_price;
    private String insurance_status;
    private String insurance_type;
    private String order_child_id;
    private String order_id;
}
