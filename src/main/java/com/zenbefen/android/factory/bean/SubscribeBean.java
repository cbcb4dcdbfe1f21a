/*
 * Keeps one subscription site as fourteen strings, each with a getter and a setter, so ids, text,
 * counters and pictures all stay as the text given. Nothing is parsed, checked or derived, and a
 * field never set stays null.
 */
package com.zenbefen.android.factory.bean;

/**
 * A subscription site (account) of the subscription platform.
 */
public class SubscribeBean {
    /**
     * site_id, sort_id and type_id are independent strings; setting one does not touch the others.
     */
    private String site_id;
    private String sort_id;
    private String type_id;
    private String name;
    private String brief;
    /**
     * Held as text, not a boolean. A change goes back through setIs_subscribe and is seen by every
     * holder of this same instance, including a Mix12Bean that stores it.
     */
    private String is_subscribe;
    private String content_url;
    private String publish_time;
    /**
     * The three counters are strings, so arithmetic on them needs a parse, which throws on null or
     * non-numeric text.
     */
    private String fans_num;
    private String article_click_num;
    private String article_praise_num;
    private String area_name;
    /**
     * indexpic and background are plain strings; unlike MXUDataBean's indexpic, no ImageData is
     * built for them here.
     */
    private String indexpic;
    private String background;

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getSort_id() {
        return sort_id;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public String getType_id() {
        return type_id;
    }

    public void setType_id(String type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(String is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getFans_num() {
        return fans_num;
    }

    public void setFans_num(String fans_num) {
        this.fans_num = fans_num;
    }

    public String getArticle_click_num() {
        return article_click_num;
    }

    public void setArticle_click_num(String article_click_num) {
        this.article_click_num = article_click_num;
    }

    public String getArticle_praise_num() {
        return article_praise_num;
    }

    public void setArticle_praise_num(String article_praise_num) {
        this.article_praise_num = article_praise_num;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
