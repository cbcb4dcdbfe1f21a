package com.zenbefen.android.factory.player;

import android.content.Context;

/**
 * Makes the app's video player.
 */
public class VideoPlayer {

    /**
     * Each call builds a new player; nothing is shared or kept.
     */
    public static VideoPlayerBase createVideoPlayer(Context context) {
        return new VideoPlayerBase(context);
    }
}
