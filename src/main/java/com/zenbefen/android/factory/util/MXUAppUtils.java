package com.zenbefen.android.factory.util;

import android.content.Context;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * Loading the server's pictures.
 */
public class MXUAppUtils {

    /**
     * Loads the picture (host + dir + filepath + filename) at the size; no picture shows the
     * placeholder.
     */
    public static void loadImage(Context context, ImageData data, ImageView view, int width, int height, int placeholder) {
        // The parts are joined with no separators, so dir and filepath must carry their own
        // slashes. Null data passes a null address, which shows the placeholder.
        String url = data == null ? null
                : data.getHost() + data.getDir() + data.getFilepath() + data.getFilename();
        ImageLoaderUtil.loadingImg(context, url, view, placeholder, width, height);
    }
}
