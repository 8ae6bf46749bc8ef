/*
 * Serializable holder for three string values whose snake_case field names carry through to the
 * getter and setter names. Every field starts null and no setter validates its input.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

/**
 * Renaming a field renames its accessors too, because the accessor names are built from the
 * snake_case field names.
 */
public class User implements Serializable {
    private String user_account;
    private String user_id;
    private String user_phone;

    public String getUser_account() {
        return user_account;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_account(String user_account) {
        this.user_account = user_account;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
}
