/*
 * Holds a background picture value and the service groups, in the order they were set.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * The service hall's page: its background picture and its service groups.
 */
public class Apps13LifeModuleBean {
    private String back_img;
    private List<LifeModuleBean> lifeModuleBeans;

    public String getBack_img() {
        return back_img;
    }

    public void setBack_img(String back_img) {
        this.back_img = back_img;
    }

    /**
     * Returns the stored list itself, not a copy; null until set.
     */
    public List<LifeModuleBean> getLifeModuleBeans() {
        return lifeModuleBeans;
    }

    public void setLifeModuleBeans(List<LifeModuleBean> lifeModuleBeans) {
        this.lifeModuleBeans = lifeModuleBeans;
    }
}
