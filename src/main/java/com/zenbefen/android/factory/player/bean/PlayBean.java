package com.zenbefen.android.factory.player.bean;

/**
 * What the player plays: a title, its stream (m3u8) and cover picture, whether it is live and playable; a live programme also has its date, start time (and its time as shown), whether it is shown and whether it is on air.
 */
public class PlayBean {
    /**
     * Every string field is null until set, not "", and both flags are false.
     */
    private String id;
    private String title;
    /**
     * The address VideoView plays; ADJsonUtil also stores an ad's url here.
     */
    private String m3u8;
    private String img;
    private boolean live;
    /**
     * Defaults to false, so a bean counts as unplayable until setCanplay(true).
     */
    private boolean canplay;
    private String dates;
    /**
     * Kept apart from stime, which holds the start time as shown to the user.
     */
    private String start_time;
    private String stime;
    private String display;
    private String zhi_play;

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

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getZhi_play() {
        return zhi_play;
    }

    public void setZhi_play(String zhi_play) {
        this.zhi_play = zhi_play;
    }
}
