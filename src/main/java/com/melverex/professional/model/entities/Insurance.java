/*
 * Describes one insurance product as five strings: id, name, price, short text and description.
 * The price is kept as text rather than a number, so any arithmetic needs the caller to parse it;
 * every field is a plain getter/setter pair with no checks.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class Insurance implements Serializable {
    private String id;
    private String name;
    private String price;
    private String txt;
    private String description;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getTxt() {
        return txt;
    }

    public String getDescription() {
        return description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTxt(String txt) {
        this.txt = txt;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
