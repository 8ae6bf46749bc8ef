/*
 * Describes one cabin class of a flight: airport and fuel taxes, discount, prices, policy id, and
 * the seat class code and name, all held as strings.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * 机舱
 */
public class Cabin implements Serializable {
    private String airportTax;//机舱exten中包含机场税
    private String discount;
    private String fuelTax;//机舱exten中包含燃油费
    private String parPrice;//手机Q自己销售的价格
    private String policyId;//政策编号
    private String price;
    private String seatClass;//舱位的编码
    private String seatClassname;//舱位的中文名称
}
