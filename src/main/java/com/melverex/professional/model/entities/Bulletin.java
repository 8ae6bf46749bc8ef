/*
 * Holds one bulletin entry as four strings: title, description, creation time and link. Each is a
 * bare getter/setter pair, and nothing is derived from another field.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class Bulletin implements Serializable {
    private String title;
    private String desc;
    /**
     * Kept as raw text and never parsed here, so any date handling or ordering falls to the
     * caller.
     */
    private String created_at;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUrl() {
        return url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
