/*
 * Wraps one PriceDetail. The constructor stores the reference as given and the setter replaces it,
 * and neither checks for null.
 */
package com.melverex.professional.model.event;

import com.melverex.professional.model.entities.PriceDetail;

public class GetPriceEvent {
    private PriceDetail priceDetail;

    public GetPriceEvent(PriceDetail priceDetail) {
        this.priceDetail = priceDetail;
    }

    public PriceDetail getPriceDetail() {
        return priceDetail;
    }

    public void setPriceDetail(PriceDetail priceDetail) {
        this.priceDetail = priceDetail;
    }
}
