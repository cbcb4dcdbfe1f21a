package com.zenbefen.android.util;

import android.graphics.drawable.GradientDrawable;

/**
 * Filled shapes made in code.
 */
public class ShapeUtil {

    /**
     * A filled shape of the colour whose corners are rounded by half the size, so it is a dot at
     * that size and a pill when wider.
     */
    public static GradientDrawable getDrawable(int size, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Size 20 gives radius 10, so a 20 by 20 view shows a circle.
        drawable.setCornerRadius(size / 2f);
        drawable.setColor(color);
        return drawable;
    }
}
