package com.zenbefen.android.factory.util.ui;

import android.graphics.drawable.GradientDrawable;

/**
 * Rounded rectangle drawables made in code.
 */
public class ShapeUtil {

    /**
     * A rectangle with the corner radius and fill colour (-1 is white) and a stroke of the given
     * width and colour.
     */
    public static GradientDrawable getDrawable(int radius, int fillColor, int strokeWidth, int strokeColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The radius and the stroke width are in pixels, as GradientDrawable takes them.
        drawable.setCornerRadius(radius);
        // A colour int with alpha: -1 is 0xFFFFFFFF, opaque white.
        drawable.setColor(fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
