/*
 * Writes error-level messages to the Android log under one fixed tag.
 */
package com.zenbefen.android.util;

import android.util.Log;

/**
 * The app's log.
 */
public class LogUtil {
    private static final String TAG = "zenbefen";

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
