/*
 * Describes one recommended item as four strings: name, description, icon reference and download
 * link. All are plain getter/setter pairs; the class neither loads the icon nor checks that
 * downloadUrl is a valid link.
 */
package com.melverex.professional.model.entities;

import java.io.Serializable;

public class Recommend implements Serializable {
    private String name;
    private String desc;
    private String icon;
    private String downloadUrl;

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
