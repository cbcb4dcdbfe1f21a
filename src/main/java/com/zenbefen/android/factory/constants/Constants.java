package com.zenbefen.android.factory.constants;

/**
 * Keys and event actions shared by modules.
 */
public class Constants {
    /**
     * Argument: the height in dp of the bottom menu a module's screen keeps clear of.
     */
    public static final String MENU_HEIGHT = "menu_height";
    /**
     * Event action: reload the current list.
     */
    public static final String RefreshData = "refresh_data";
}
