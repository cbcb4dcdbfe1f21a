package com.zenbefen.android.factory.bean;

/**
 * A slide of a slider: its title.
 */
public class SliderDataBean {
    /**
     * This is the only field, so a slide carries no picture or link of its own.
     */
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
