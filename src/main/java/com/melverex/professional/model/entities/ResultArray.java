/*
 * Like Result, but adds a status flag and holds data as a List of T rather than a single value.
 */
package com.melverex.professional.model.entities;

import java.util.List;

/**
 * 12306 JSON envelope whose data is a list (status, messages, data), read by Gson through a
 * TypeToken.
 */
public class ResultArray<T> {
    /**
     * Defaults to false until set.
     */
    private boolean status;
    private List<String> messages;
    /**
     * Null, not an empty list, until set, so iterating an unset reply throws.
     */
    private List<T> data;

    public boolean isStatus() {
        return status;
    }

    public List<String> getMessages() {
        return messages;
    }

    public List<T> getData() {
        return data;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * Prints status, messages and data in that order, each through its own toString.
     */
    @Override
    public String toString() {
        return "ResultArray{" +
                "status=" + status +
                ", messages=" + messages +
                ", data=" + data +
                '}';
    }
}
