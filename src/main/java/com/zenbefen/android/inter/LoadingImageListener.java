package com.zenbefen.android.inter;

import androidx.annotation.NonNull;

/**
 * Told when a picture is loaded (a Bitmap) or failed to load.
 */
public interface LoadingImageListener {
    <T> void onResourceReady(@NonNull T resource);

    /**
     * Called in place of onResourceReady when the load fails.
     */
    void onLoadFailed();
}
