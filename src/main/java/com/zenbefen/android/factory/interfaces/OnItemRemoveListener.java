package com.zenbefen.android.factory.interfaces;

/**
 * Removes a list's item.
 */
public interface OnItemRemoveListener {
    /**
     * position is the item's index in the list's data.
     */
    void removeItem(int position);
}
