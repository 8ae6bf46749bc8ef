/*
 * Wraps a single String rather than a parsed entity. It is stored as given and can be replaced
 * through the setter.
 */
package com.melverex.professional.model.event;

public class QueryTicketPriceEvent
{
    private String queryTicketPrice;

    public QueryTicketPriceEvent(String queryTicketPrice)
    {
        this.queryTicketPrice = queryTicketPrice;
    }

    public String getQueryTicketPrice()
    {
        return this.queryTicketPrice;
    }

    public void setQueryTicketPrice(String queryTicketPrice)
    {
        this.queryTicketPrice = queryTicketPrice;
    }
}
