/*
 * Groups three text values, outtradeno, prePayId and price, behind plain getters and setters;
 * OrderDetail holds one of these in its fillpay field, and price must be parsed before any
 * arithmetic.
 */
package com.melverex.professional.model.entities;

public class OrderFill {

    private String outtradeno;
    private String prePayId;
    private String price;

    public String getOuttradeno() {
        return outtradeno;
    }

    public String getPrePayId() {
        return prePayId;
    }

    public String getPrice() {
        return price;
    }

    public void setOuttradeno(String outtradeno) {
        this.outtradeno = outtradeno;
    }

    public void setPrePayId(String prePayId) {
        this.prePayId = prePayId;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
