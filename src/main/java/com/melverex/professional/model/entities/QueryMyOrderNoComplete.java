/*
 * Bundles an OrderCacheDTO, a list of OrderDTOData and a to_page string behind getters and
 * setters; serializing it succeeds only if the values it holds are serializable too.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

public class QueryMyOrderNoComplete implements Serializable {

    private OrderCacheDTO orderCacheDTO;
    private List<OrderDTOData> orderDBList;
    private String to_page;

    public QueryMyOrderNoComplete() {
    }

    /**
     * Sets only the list and to_page, leaving orderCacheDTO null until setOrderCacheDTO is called.
     */
    public QueryMyOrderNoComplete(List<OrderDTOData> orderDBList, String to_page) {
        this.orderDBList = orderDBList;
        this.to_page = to_page;
    }

    public OrderCacheDTO getOrderCacheDTO() {
        return orderCacheDTO;
    }

    public List<OrderDTOData> getOrderDBList() {
        return orderDBList;
    }

    public String getTo_page() {
        return to_page;
    }

    public void setOrderCacheDTO(OrderCacheDTO orderCacheDTO) {
        this.orderCacheDTO = orderCacheDTO;
    }

    public void setOrderDBList(List<OrderDTOData> orderDBList) {
        this.orderDBList = orderDBList;
    }

    public void setTo_page(String to_page) {
        this.to_page = to_page;
    }

}
