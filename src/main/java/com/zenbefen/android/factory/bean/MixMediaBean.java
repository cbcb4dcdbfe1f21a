/*
 * Stores one channel as six strings, set and read one by one, with no parsing or checks in
 * between.
 */
package com.zenbefen.android.factory.bean;

/**
 * A live channel: its name, logo, the programme on now, whether it is audio only, and its outlink.
 */
public class MixMediaBean {
    private String id;
    private String name;
    private String logo;
    /**
     * Kept as the single string given; nothing here refreshes it.
     */
    private String program;
    /**
     * A string, not a boolean, so deciding whether the channel is audio only means comparing text;
     * an unset value is null, not false.
     */
    private String audio_only;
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

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getProgram() {
        return program;
    }

    public void setProgram(String program) {
        this.program = program;
    }

    public String getAudio_only() {
        return audio_only;
    }

    public void setAudio_only(String audio_only) {
        this.audio_only = audio_only;
    }

    public String getOutlink() {
        return outlink;
    }

    public void setOutlink(String outlink) {
        this.outlink = outlink;
    }
}
