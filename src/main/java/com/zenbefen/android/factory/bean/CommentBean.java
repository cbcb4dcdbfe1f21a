/*
 * Holds one comment's id, writer name, avatar, text and creation time as strings, each null until
 * set.
 */
package com.zenbefen.android.factory.bean;

/**
 * A comment on a content: who wrote it, when, and what.
 */
public class CommentBean {
    private String id;
    private String username;
    /**
     * The comment row loads it with the default avatar as the fallback picture.
     */
    private String avatar;
    private String content;
    /**
     * The comment row passes it to MXUTimeFormatUtil.getChangeChengTime before showing it.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
