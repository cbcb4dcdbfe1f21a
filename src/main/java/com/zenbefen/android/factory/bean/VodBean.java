/*
 * One flat Serializable type serves both a programme and its items, so each use fills only the
 * fields it needs and leaves the rest null or 0. Values pass through setters unchanged and nothing
 * is derived. The picture is held twice, as the string indexpic and as the ImageData indexpicBean,
 * and the two are set separately, so either may be null while the other is filled. ImageData, the
 * one non-string object field, also implements Serializable, so an instance can be written out
 * whole.
 */
package com.zenbefen.android.factory.bean;

import java.io.Serializable;

/**
 * A video-on-demand programme (a column of episodes) or one of its items, with its stream and the ids its statistics, favourites and comments use.
 */
public class VodBean implements Serializable {
    /**
     * Keeping this at 1 after fields are added or removed lets older serialized instances still be
     * read, with new fields left at their defaults; changing it makes reading them fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    /**
     * name and title are independent strings; nothing here falls back from one to the other.
     */
    private String name;
    private String title;
    private String brief;
    private String icon;
    private String updated_at;
    private String video;
    /**
     * The plain-string form of the picture; setting indexpicBean does not update it, nor the
     * reverse.
     */
    private String indexpic;
    private ImageData indexpicBean;
    private String logo;
    /**
     * A string, not a boolean, so deciding audio-only means comparing its text; an unset value is
     * null.
     */
    private String is_audio;
    /**
     * ratioWidth and ratioHeight are ints that default to 0; dividing one by the other while
     * either is still 0 throws ArithmeticException in int division.
     */
    private int ratioWidth;
    private int ratioHeight;
    /**
     * The site, column, bundle, module and content ids are copied in as given, and no field checks
     * that they belong together.
     */
    private String site_id;
    private String column_id;
    private String column_name;
    private String bundle_id;
    private String module_id;
    private String content_id;
    private String content_fromid;
    private String content_url;
    /**
     * Kept as text; any count arithmetic needs a parse, which throws on null or non-numeric input.
     */
    private String click_num;
    private String keywords;
    /**
     * Kept as the string given, with no formatting or unit conversion here.
     */
    private String duration;
    private String outlink;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getIndexpic() {
        return indexpic;
    }

    public void setIndexpic(String indexpic) {
        this.indexpic = indexpic;
    }

    /**
     * Returns the held ImageData itself, so edits to it change this bean as well.
     */
    public ImageData getIndexpicBean() {
        return indexpicBean;
    }

    public void setIndexpicBean(ImageData indexpicBean) {
        this.indexpicBean = indexpicBean;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getIs_audio() {
        return is_audio;
    }

    public void setIs_audio(String is_audio) {
        this.is_audio = is_audio;
    }

    public int getRatioWidth() {
        return ratioWidth;
    }

    public void setRatioWidth(int ratioWidth) {
        this.ratioWidth = ratioWidth;
    }

    public int getRatioHeight() {
        return ratioHeight;
    }

    public void setRatioHeight(int ratioHeight) {
        this.ratioHeight = ratioHeight;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getContent_id() {
        return content_id;
    }

    public void setContent_id(String content_id) {
        this.content_id = content_id;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getClick_num() {
        return click_num;
    }

    public void setClick_num(String click_num) {
        this.click_num = click_num;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }
}
