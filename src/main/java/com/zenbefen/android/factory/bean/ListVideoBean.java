/*
 * Carries what one list video needs: ids, title, two addresses, its row position and an
 * orientation flag, all set through plain setters.
 */
package com.zenbefen.android.factory.bean;

/**
 * A video of the mixed list as its player takes it.
 */
public class ListVideoBean {
    private String id;
    private String title;
    private String url;
    private String content_url;
    /**
     * An int that defaults to 0 when never set, so an unset position looks the same as the first
     * row.
     */
    private int position;
    private boolean isVertical;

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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContent_url() {
        return content_url;
    }

    public void setContent_url(String content_url) {
        this.content_url = content_url;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The getter is named isIsVertical, so bean tools that derive property names from accessors
     * see a property called isVertical.
     */
    public boolean isIsVertical() {
        return isVertical;
    }

    public void setIsVertical(boolean isVertical) {
        this.isVertical = isVertical;
    }
}
