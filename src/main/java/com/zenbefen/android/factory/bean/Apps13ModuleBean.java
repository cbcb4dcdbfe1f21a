/*
 * Plain holder of an int id and five strings, reached only through its getters and setters.
 */
package com.zenbefen.android.factory.bean;

/**
 * A recently used service, kept in the local database.
 */
public class Apps13ModuleBean {
    /**
     * A primitive, so it reads 0 rather than null until set.
     */
    private int id;
    /**
     * Ids are strings here, so compare them with equals; == tests identity.
     */
    private String module_id;
    private String module_name;
    private String module_icon;
    /**
     * outlink and type are stored as given; nothing here parses or checks them.
     */
    private String outlink;
    private String type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getModule_name() {
        return module_name;
    }

    public void setModule_name(String module_name) {
        this.module_name = module_name;
    }

    public String getModule_icon() {
        return module_icon;
    }

    public void setModule_icon(String module_icon) {
        this.module_icon = module_icon;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
