/*
 * Looks up the system's status bar height resource in pixels, and gives 0 when the system has no
 * such resource.
 */
package com.zenbefen.android.factory.util;

import android.app.Activity;

/**
 * Screen measures.
 */
public class ScreenUtil {

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
