/*
 * One type serves every kind of row, so a given row fills only the fields its kind needs and
 * leaves the rest null, 0 or false. Every value passes straight through its setter with no checks,
 * and nothing is derived from another field. Code that reads a row must therefore tell the row's
 * kind from the fields it finds set.
 */
package com.zenbefen.android.factory.bean;

/**
 * A row of the mixed list: a content (title, picture, source, time, video, its ids for sharing, comments and statistics), an ad placed at adPos, or the fused subscribe block (fuse) with its site.
 */
public class Mix12Bean {
    private String id;
    private String title;
    private String brief;
    private String cssid;
    private String from;
    private String module_id;
    /**
     * The module, bundle, content and column ids are separate strings copied in as given; nothing
     * here checks that they agree.
     */
    private String bundle_id;
    private String content_id;
    private String content_fromid;
    private String column_id;
    private String column_name;
    private String site_id;
    private String infoId;
    private String infoType;
    private String source;
    private String publish_time;
    private String imgUrl;
    /**
     * video and videoInfoType are independent strings, so a row can hold one without the other.
     */
    private String video;
    private String videoInfoType;
    /**
     * duration and format_duration are stored independently; format_duration is not computed from
     * duration here, so setting one leaves the other unchanged.
     */
    private String duration;
    private String format_duration;
    /**
     * content_url and outlink are both plain strings; this class does not choose between them, so
     * the reader decides which address a row opens.
     */
    private String content_url;
    private String outlink;
    /**
     * An int that reads 0 when never set, so a row with no ad position looks the same as one
     * placed at 0.
     */
    private int adPos;
    /**
     * Defaults to false; nothing here checks that a row with fuse set also carries a
     * subscribeBean.
     */
    private boolean fuse;
    /**
     * Held by reference as set, so edits to that SubscribeBean show in this row as well.
     */
    private SubscribeBean subscribeBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getModule_id() {
        return module_id;
    }

    public void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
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

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getVideoInfoType() {
        return videoInfoType;
    }

    public void setVideoInfoType(String videoInfoType) {
        this.videoInfoType = videoInfoType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getFormat_duration() {
        return format_duration;
    }

    public void setFormat_duration(String format_duration) {
        this.format_duration = format_duration;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public int getAdPos() {
        return adPos;
    }

    public void setAdPos(int adPos) {
        this.adPos = adPos;
    }

    public boolean isFuse() {
        return fuse;
    }

    public void setFuse(boolean fuse) {
        this.fuse = fuse;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public void setSubscribeBean(SubscribeBean subscribeBean) {
        this.subscribeBean = subscribeBean;
    }
}
