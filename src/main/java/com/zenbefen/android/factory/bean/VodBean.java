package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/**
 * A video-on-demand programme (a column of episodes, or an episode).
 */
public class VodBean implements Serializable {
    private String id;
    private String name;
    private String icon;
    private String updated_at;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
