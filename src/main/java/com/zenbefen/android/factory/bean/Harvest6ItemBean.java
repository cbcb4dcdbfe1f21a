/*
 * Carries one list entry as flat fields. These are the ids that locate the content (site, module,
 * content, column, bundle, origin), its text and pictures, its counters, video details, a list of
 * child strings, a nested subscription and the praise and subscribe flags. Nearly every value is a
 * String, the counters included, and only praise and is_subscribe are booleans. The class computes
 * and checks nothing, so each setter stores exactly what it is given and each getter returns it
 * unchanged.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * One entry of the subscription platform's lists: an article, a subscribed-content row or a rank row.
 */
public class Harvest6ItemBean {
    /**
     * id, site_id, module_id, content_id, column_id and bundle_id are all strings, so compare them
     * with equals; == tests identity, and two equal ids read at different times may be separate
     * objects.
     */
    private String id;
    private String site_id;
    private String title;
    private String brief;
    private String module_id;
    private String content_id;
    private String outlink;
    private String publish_time;
    private String source;
    private String cssid;
    private String content_fromid;
    private String column_name;
    private String column_id;
    private String bundle_id;
    private String author;
    /**
     * The counters comment_num, click_num, share_num and praise_num are strings, so arithmetic
     * needs Integer.parseInt first: "12" gives 12, while null, empty or "1.2k" throws
     * NumberFormatException. Adding one to a count means parsing, incrementing and storing the
     * result back with String.valueOf.
     */
    private String comment_num;
    private String click_num;
    private String keywords;
    private String share_num;
    private String praise_num;
    /**
     * isTop is a String, not a boolean like praise, and its getter is getIsTop; a test on it
     * compares text, so "1" and "true" are different values here.
     */
    private String isTop;
    /**
     * Stored as given; no unit or format is applied or checked.
     */
    private String duration;
    /**
     * A primitive boolean, so it reads false, not null, until set; an entry never given the value
     * looks unpraised.
     */
    private boolean praise;
    private String content_url;
    private String extend_tag_lt;
    /**
     * imgUrl, indexPic and content_url are independent strings; several may be set at once, and
     * nothing here chooses between them.
     */
    private String imgUrl;
    private String indexPic;
    private String video;
    private String videoInfoType;
    /**
     * The list is stored and returned as the same object, not copied, so a caller that changes the
     * returned list changes this entry too; it is null until set, so iterate only after a null
     * check.
     */
    private List<String> child_datas;
    /**
     * Nested bean, null until set, so reading through getSubscribeBean needs a null check first.
     */
    private SubscribeBean subscribeBean;
    /**
     * unread_total and article_num are strings like the other counters and need parsing before
     * arithmetic.
     */
    private String unread_total;
    private String name;
    private String article_num;
    /**
     * Like praise, a primitive that reads false until set; its getter is isIs_subscribe, the is
     * prefix added to the field name as it stands.
     */
    private boolean is_subscribe;
    private String from;
    /**
     * Named in camel case, unlike most fields here; anything that maps values by field name sees
     * it spelled exactly so.
     */
    private String infoId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSite_id() {
        return site_id;
    }

    public void setSite_id(String site_id) {
        this.site_id = site_id;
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

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(String publish_time) {
        this.publish_time = publish_time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCssid() {
        return cssid;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public String getContent_fromid() {
        return content_fromid;
    }

    public void setContent_fromid(String content_fromid) {
        this.content_fromid = content_fromid;
    }

    public String getColumn_name() {
        return column_name;
    }

    public void setColumn_name(String column_name) {
        this.column_name = column_name;
    }

    public String getColumn_id() {
        return column_id;
    }

    public void setColumn_id(String column_id) {
        this.column_id = column_id;
    }

    public String getBundle_id() {
        return bundle_id;
    }

    public void setBundle_id(String bundle_id) {
        this.bundle_id = bundle_id;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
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

    public String getShare_num() {
        return share_num;
    }

    public void setShare_num(String share_num) {
        this.share_num = share_num;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isPraise() {
        return praise;
    }

    public void setPraise(boolean praise) {
        this.praise = praise;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public String getExtend_tag_lt() {
        return extend_tag_lt;
    }

    public void setExtend_tag_lt(String extend_tag_lt) {
        this.extend_tag_lt = extend_tag_lt;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getIndexPic() {
        return indexPic;
    }

    public void setIndexPic(String indexPic) {
        this.indexPic = indexPic;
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

    public List<String> getChild_datas() {
        return child_datas;
    }

    public void setChild_datas(List<String> child_datas) {
        this.child_datas = child_datas;
    }

    public SubscribeBean getSubscribeBean() {
        return subscribeBean;
    }

    public void setSubscribeBean(SubscribeBean subscribeBean) {
        this.subscribeBean = subscribeBean;
    }

    public String getUnread_total() {
        return unread_total;
    }

    public void setUnread_total(String unread_total) {
        this.unread_total = unread_total;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getArticle_num() {
        return article_num;
    }

    public void setArticle_num(String article_num) {
        this.article_num = article_num;
    }

    public boolean isIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(boolean is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getInfoId() {
        return infoId;
    }

    public void setInfoId(String infoId) {
        this.infoId = infoId;
    }
}
