package com.zenbefen.android.factory.modmixmediabase;

/**
 * Build settings of the media module.
 */
public final class BuildConfig {
    /**
     * Turns on full request logging in the media module's HTTP client.
     */
    public static final boolean DEBUG_MODE = false;
}
