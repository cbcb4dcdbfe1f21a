package com.zenbefen.android.factory.interfaces;

/**
 * Asked to go on, as to load another batch.
 */
public interface DoNextListener {
    /**
     * Called once for each time the work should go on.
     */
    void doNext();
}
