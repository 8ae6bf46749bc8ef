package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

//machine flight query
public class FlightQuery implements Serializable {
    private String airlineCode;//航空公司的编码,比如3U四川航空,CA国航,HU海航
    private String airlineCodename;//航空公司的名字,比如3U四川航空,CA国航,HU海航
    private String arrCode;//到达机场的code
    private String arrCodename;//到达机场的名称
    /**
     * The field name spelling must be kept for name-based mapping.
     */
    private String arrTinme;//降落时间 std 2014-06-18 08:35
    private List<Cabin> cabins;//机舱数组
    private String depCode;//起飞机场的code
    private String depCodename;//起飞机场的名称
    private String depTime;//起飞时间 std
    private String filghtNo;//航班号,比如3U3552,CA1421,HU647
    private String planeModel;//飞机的型号,比如320,321
}
