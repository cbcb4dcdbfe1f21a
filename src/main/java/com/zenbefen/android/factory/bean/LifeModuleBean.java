/*
 * Pairs a group name with its ModuleBean entries; setModules stores the list reference itself, so
 * later changes to that list show through getModules.
 */
package com.zenbefen.android.factory.bean;

import java.util.List;

/**
 * A named group of services in the service hall.
 */
public class LifeModuleBean {
    private String name;
    private List<ModuleBean> modules;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ModuleBean> getModules() {
        return modules;
    }

    public void setModules(List<ModuleBean> modules) {
        this.modules = modules;
    }
}
