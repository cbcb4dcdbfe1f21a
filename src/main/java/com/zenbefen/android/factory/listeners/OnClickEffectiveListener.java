package com.zenbefen.android.factory.listeners;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes a click only when the one before it is at least half a second old,
 * so a double tap acts once.
 */
public abstract class OnClickEffectiveListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;
    /**
     * Starting at minus the interval lets the first click through, even when uptime is still under
     * half a second.
     */
    private long lastClick = -MIN_INTERVAL;

    public abstract void onClickEffective(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.uptimeMillis();
        // Uptime does not jump with wall-clock changes, and each listener times only its own
        // clicks.
        if (now - lastClick >= MIN_INTERVAL) {
            lastClick = now;
            onClickEffective(view);
        }
    }
}
