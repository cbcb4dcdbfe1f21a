package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;

/**
 * Setting the app's pictures on views.
 */
public class ThemeUtil {

    public static void setImageResource(ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    public static void setImageResource(Context context, ImageView view, int resId) {
        setImageResource(view, resId);
    }
}
