package com.zenbefen.android.factory.bean;

/**
 * A tab: its title and the sign of the page it shows.
 */
public class TagBean {
    private String title;
    private String sign;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
