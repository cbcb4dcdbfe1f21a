package com.zenbefen.android.factory.listener;

/**
 * Told when the list's window is shown or hidden (View.VISIBLE, View.GONE, ...).
 */
public interface OnWindowVisibilityChangedListener {
    /**
     * visibility is one of View's visibility constants, such as VISIBLE.
     */
    void onWindowVisibilityChanged(int visibility);
}
