/*
 * Stores one service entry as twelve strings with paired accessors. The type, flags such as
 * is_open and the three icon fields are kept as given, and any choice among them is left to the
 * caller.
 */
package com.zenbefen.android.factory.bean;

/**
 * A service (module entry) of the service hall.
 */
public class ModuleBean {
    private String id;
    private String name;
    /**
     * module_id is stored apart from id, and nothing here ties the two together.
     */
    private String module_id;
    /**
     * Held as free text; no set of allowed values is enforced here.
     */
    private String type;
    private String outlink;
    /**
     * These flags are strings, not booleans, so each test compares text, and an unset flag is null
     * rather than false.
     */
    private String is_new_module;
    private String is_open;
    private String is_space;
    private String force;
    /**
     * The three icon strings sit side by side; this class does not choose which one is shown.
     */
    private String icon;
    private String icon1;
    private String icon2;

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

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getIs_new_module() {
        return is_new_module;
    }

    public void setIs_new_module(String is_new_module) {
        this.is_new_module = is_new_module;
    }

    public String getIs_open() {
        return is_open;
    }

    public void setIs_open(String is_open) {
        this.is_open = is_open;
    }

    public String getIs_space() {
        return is_space;
    }

    public void setIs_space(String is_space) {
        this.is_space = is_space;
    }

    public String getForce() {
        return force;
    }

    public void setForce(String force) {
        this.force = force;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon1() {
        return icon1;
    }

    public void setIcon1(String icon1) {
        this.icon1 = icon1;
    }

    public String getIcon2() {
        return icon2;
    }

    public void setIcon2(String icon2) {
        this.icon2 = icon2;
    }
}
