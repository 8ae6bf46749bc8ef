/*
 * Wraps a reply of any type T together with its message strings.
 */
package com.melverex.professional.model.entities;

import java.util.List;

/**
 * 12306 JSON envelope (messages, data), read by Gson through a TypeToken.
 */
public class Result<T> {
    private List<String> messages;
    private T data;

    public List<String> getMessages() {
        return messages;
    }

    public T getData() {
        return data;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Relies on each part's own toString, so data prints however its class renders it, and a null
     * list or null data prints as null.
     */
    @Override
    public String toString() {
        return "Result{" +
                "messages=" + messages +
                ", data=" + data +
                '}';
    }
}
