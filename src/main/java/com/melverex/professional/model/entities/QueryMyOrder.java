package com.melverex.professional.model.entities;

import java.io.Serializable;
import java.util.List;

/**
 * Order list reply. The list is null, not empty, when unset, so check it before iterating.
 */
public class QueryMyOrder implements Serializable {
    /**
     * Named as the JSON key, since Gson binds by field name.
     */
    private List<OrderDTOData> OrderDTODataList;

    public List<OrderDTOData> getOrderDTODataList() {
        return OrderDTODataList;
    }

    public void setOrderDTODataList(List<OrderDTOData> orderDTODataList) {
        this.OrderDTODataList = orderDTODataList;
    }
}
