/*
 * Gathers one subscription site into fifteen string fields, each filled and read through its own
 * setter and getter. Nothing is parsed or validated, so values such as current_num and
 * is_subscribe stay as the text given, and a field never set stays null. The class holds both name
 * and title, and both linkurl and mcrosite_url, without choosing between them; that choice is left
 * to the code that shows the site.
 */
package com.zenbefen.android.factory.bean;

/**
 * A subscription site as the platform's grouped lists give it; a site of a group carries the group's name as its title.
 */
public class ModHarvestDetailBean {
    private String id;
    private String sort_id;
    private String name;
    private String title;
    private String css_id;
    /**
     * Held as text; arithmetic on it needs a parse, which throws on null and on non-numeric text.
     */
    private String current_num;
    /**
     * Held as a string, not a boolean, so checks on it compare text, and a change goes back
     * through setIs_subscribe.
     */
    private String is_subscribe;
    private String app_uuid;
    private String account_name;
    private String linkurl;
    private String mcrosite_url;
    /**
     * Like is_subscribe, a string flag with no boolean accessor; it is stored apart from linkurl
     * and mcrosite_url and does not choose between them.
     */
    private String is_outlink;
    private String indexpic;
    /**
     * The latest content and its time text are set independently, so one can change without the
     * other.
     */
    private String lastest_content;
    private String lastest_time_text;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCss_id() {
        return css_id;
    }

    public void setCss_id(String css_id) {
        this.css_id = css_id;
    }

    public String getCurrent_num() {
        return current_num;
    }

    public void setCurrent_num(String current_num) {
        this.current_num = current_num;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getApp_uuid() {
        return app_uuid;
    }

    public void setApp_uuid(String app_uuid) {
        this.app_uuid = app_uuid;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getMcrosite_url() {
        return mcrosite_url;
    }

    public void setMcrosite_url(String mcrosite_url) {
        this.mcrosite_url = mcrosite_url;
    }

    public String getIs_outlink() {
        return is_outlink;
    }

    public void setIs_outlink(String is_outlink) {
        this.is_outlink = is_outlink;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    public String getLastest_content() {
        return lastest_content;
    }

    public void setLastest_content(String lastest_content) {
        this.lastest_content = lastest_content;
    }

    public String getLastest_time_text() {
        return lastest_time_text;
    }

    public void setLastest_time_text(String lastest_time_text) {
        this.lastest_time_text = lastest_time_text;
    }
}
