package com.zenbefen.android.factory.bean;

/**
 * One of an item's streams: its quality name, its id and address.
 */
public class VideoRateBean {
    private String name;
    private String stream_name;
    /**
     * m3u8 holds the stream's address. name and stream_name are set apart from it and are not
     * derived from it.
     */
    private String m3u8;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStream_name() {
        return stream_name;
    }

    public void setStream_name(String stream_name) {
        this.stream_name = stream_name;
    }

    public String getM3u8() {
        return m3u8;
    }

    public void setM3u8(String m3u8) {
        this.m3u8 = m3u8;
    }
}
