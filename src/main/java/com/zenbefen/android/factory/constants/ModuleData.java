/*
 * Reads a module's common colours, and the app's menu height from the global configuration,
 * through ConfigureUtils, each getter passing a fixed fallback for when the setting is absent.
 */
package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

/**
 * The common settings of a module ("attrs/" paths), with their defaults.
 */
public class ModuleData {
    public static final String LIST_BACKGROUND_COLOR = "attrs/listBackground";
    public static final String BUTTON_BACKGROUND_COLOR = "attrs/button_backgroundcolor";
    public static final String FIRST_TITLE_TEXT_COLOR = "attrs/firstTitleTextColor";
    public static final String MENU_HEIGHT = "attrs/menuHeight";

    public static int getListBgColor(Map<String, String> moduleData, String defColor) {
        return ConfigureUtils.getMultiColor(moduleData, LIST_BACKGROUND_COLOR, defColor);
    }

    /**
     * White is the fallback when the caller gives no colour.
     */
    public static int getListBgColor(Map<String, String> moduleData) {
        return getListBgColor(moduleData, "#ffffff");
    }

    public static int getButtonBgColor(Map<String, String> moduleData, String defColor) {
        return ConfigureUtils.getMultiColor(moduleData, BUTTON_BACKGROUND_COLOR, defColor);
    }

    public static int getButtonBgColor(Map<String, String> moduleData) {
        // Fixed red fallback for buttons when the module sets no colour.
        return getButtonBgColor(moduleData, "#ef4850");
    }

    public static int getFirstTitleTextColor(Map<String, String> moduleData) {
        return ConfigureUtils.getMultiColor(moduleData, FIRST_TITLE_TEXT_COLOR, "#ffffff");
    }

    /**
     * The height in dp of the app's bottom menu, from the global settings.
     */
    public static int getMenuHeight() {
        // Reads the global config_map, not a module's map; 0 when the setting is absent.
        return ConfigureUtils.getMultiNum(ConfigureUtils.config_map, MENU_HEIGHT, 0);
    }
}
