package com.melverex.professional.model.entities;

/**
 * Reply of a query that must be sent again to another path (c_name "CLeftTicketUrl", c_url the path).
 */
public class Redirect {
    /**
     * Names follow the JSON keys. Unlike most entities here, this class is not Serializable.
     */
    private String c_name;
    private String c_url;

    public String getC_name() {
        return c_name;
    }

    public String getC_url() {
        return c_url;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public void setC_url(String c_url) {
        this.c_url = c_url;
    }
}
