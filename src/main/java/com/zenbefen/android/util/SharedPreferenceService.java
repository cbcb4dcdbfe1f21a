/*
 * Keeps one instance over a private preferences file. The instance is rebuilt when a different
 * application context is passed, and each write is saved with its own apply.
 */
package com.zenbefen.android.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store over SharedPreferences.
 */
public class SharedPreferenceService {
    private static SharedPreferenceService instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    private SharedPreferenceService(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences("zenbefen_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferenceService getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        // Contexts are compared by identity, so a new application object, as in a new test run,
        // gets a fresh instance.
        if (instance == null || instance.appContext != appContext) {
            instance = new SharedPreferenceService(appContext);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply updates memory at once, so a get right after sees the value; the disk write
        // happens later.
        preferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
