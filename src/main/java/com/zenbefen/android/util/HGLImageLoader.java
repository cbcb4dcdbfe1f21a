/*
 * Loads the picture at a URL as a Bitmap through Glide, tied to the given context, and tells the
 * listener the result: the decoded Bitmap on success, or a bare failure call otherwise.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zenbefen.android.inter.LoadingImageListener;

/**
 * Pictures loaded through Glide into a Bitmap for the caller.
 */
public class HGLImageLoader {

    public static void loadingImg(Context context, String url, final LoadingImageListener listener) {
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The generic type is taken as Bitmap here, so the listener receives a Bitmap.
                listener.onResourceReady(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                listener.onLoadFailed();
            }

            // Clearing is not passed on; the listener only hears of ready and failed loads.
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }
}
