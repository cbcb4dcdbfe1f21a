package com.zenbefen.android.factory.views;

/**
 * Told when a popup is dismissed by a touch outside it.
 */
public interface PopWindowDismissLisener {
    /**
     * Called on the outside touch. The popup then closes by itself as well.
     */
    void disMisss();
}
