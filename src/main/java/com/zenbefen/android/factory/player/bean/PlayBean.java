package com.zenbefen.android.factory.player.bean;

/**
 * What the player plays: a title, its stream (m3u8) and cover picture, whether it is live and playable.
 */
public class PlayBean {
    private String id;
    private String title;
    private String m3u8;
    private String img;
    private boolean live;
    private boolean canplay;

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

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isCanplay() {
        return canplay;
    }

    public void setCanplay(boolean canplay) {
        this.canplay = canplay;
    }
}
