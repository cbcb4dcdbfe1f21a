package com.zenbefen.android.factory.util;

/**
 * Colours from their text form.
 */
public class ColorUtil {

    /**
     * Same rules as ConfigureUtils.parseColor, so unreadable text gives black.
     */
    public static int getColor(String color) {
        return ConfigureUtils.parseColor(color);
    }
}
