package com.zenbefen.android.factory.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background audio player's service; the lists read its state: whether it is playing, and in
 * which mode ("live" or "vod").
 */
public class AudioService extends Service {
    /**
     * Static, so every list in the process reads the same state.
     */
    public static boolean playing;
    /**
     * Starts empty, which matches neither "live" nor "vod".
     */
    public static String MODE = "";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
