package com.zenbefen.android.factory.util.ui;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.zenbefen.android.factory.R;

import android.graphics.drawable.Drawable;

/**
 * Pictures into image views through Glide, with a placeholder shown while loading and on failure.
 */
public class ImageLoaderUtil {
    public static final int default_avatar = R.drawable.default_avatar;
    public static final int loading_400 = R.drawable.loading_400;

    /**
     * Shows the loading placeholder and loads the picture at its own size.
     */
    public static void loadingImg(Context context, String url, ImageView view) {
        loadingImg(context, url, view, loading_400, 0, 0);
    }

    public static void loadingImg(Context context, String url, ImageView view, int width, int height) {
        loadingImg(context, url, view, loading_400, width, height);
    }

    public static void loadingImg(Context context, String url, ImageView view, int placeholder) {
        loadingImg(context, url, view, placeholder, 0, 0);
    }

    /**
     * Loads the picture at the size without a fade-in.
     */
    public static void loadingImgWithOutAnim(Context context, String url, ImageView view, int width, int height) {
        // Sizes go to override as given. loadingImg skips them unless both are positive.
        Glide.with(context).load(url).placeholder(loading_400).error(loading_400).dontAnimate().override(width, height).into(view);
    }

    /**
     * Loads the picture at the given size in pixels (its own size when 0).
     */
    public static void loadingImg(Context context, String url, ImageView view, int placeholder, int width, int height) {
        // A missing view is ignored, so callers may pass the result of a lookup that found
        // nothing.
        if (view == null) {
            return;
        }
        // The placeholder also stays in place when the load fails.
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(placeholder).error(placeholder);
        // Both sides must be positive, so 110 x 0 loads at the picture's own size.
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        request.into(view);
    }
}
