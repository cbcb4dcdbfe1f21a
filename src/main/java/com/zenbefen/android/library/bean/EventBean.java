package com.zenbefen.android.library.bean;

/**
 * An event between modules: who it is for (sign), what happened (action) and its data.
 */
public class EventBean {
    public String sign;
    public String action;
    public Object object;

    /**
     * Any of the three may be null; isEvent treats two null signs or actions as equal.
     */
    public EventBean(String sign, String action, Object object) {
        this.sign = sign;
        this.action = action;
        this.object = object;
    }
}
