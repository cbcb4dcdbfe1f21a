package com.zenbefen.android.factory.views.comp.slider;

import android.graphics.drawable.GradientDrawable;

/**
 * The drawables of a slider's indicator points.
 */
public class SliderIndicatorDrawable {

    /**
     * A filled dot of the colour, as large as its view.
     */
    public static GradientDrawable getDotDrawable(int color) {
        // No size is set, so the dot fills the bounds of whatever shows it. In a view that is not
        // square it becomes an ellipse.
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        return dot;
    }
}
