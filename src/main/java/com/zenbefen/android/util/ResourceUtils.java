package com.zenbefen.android.util;

import android.content.Context;

import com.zenbefen.android.factory.base.BaseApplication;

/**
 * The app's resources, read through the application when no context is given.
 */
public class ResourceUtils {

    public static String getString(int resId) {
        return getString(BaseApplication.getInstance(), resId);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    /**
     * Read from the application's resources, without a theme.
     */
    public static int getColor(int resId) {
        return BaseApplication.getInstance().getResources().getColor(resId);
    }
}
