package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Setting the app's pictures on views.
 */
public class ThemeUtil {

    /**
     * A null view is ignored.
     */
    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setImageResource(Context context, ImageView view, int resId) {
        setImageResource(view, resId);
    }

    /**
     * Puts the picture at the right of the text view's text.
     */
    public static void setDrawableRight(Context context, TextView view, int resId) {
        // The zeros clear the left, top and bottom drawables.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
    }

    /**
     * Shows the animation (an animated picture in res/raw) in the image view.
     */
    public static void setGifResource(Context context, ImageView view, int rawId) {
        // Glide loads the raw resource by its id and plays it when it is a GIF.
        Glide.with(context).load(rawId).into(view);
    }
}
