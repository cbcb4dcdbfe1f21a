package com.zenbefen.android.factory.player;

/**
 * What the player asks of its screen.
 */
public interface VideoPlayListener {
    /**
     * The player is ready for the content's stream; the screen hands it a PlayBean to play.
     */
    void loadVideoUrl(String videoPath);

    /**
     * Called when the top bar's full screen button is tapped.
     */
    void fullScreen();

    void share();

    void comment();

    void back();
}
