package com.zenbefen.android.factory.interfaces;

/**
 * A list that loads its data through a DataLoadListener.
 */
public interface DataListView {
    /**
     * Called by the DataLoadListener when a page has come in.
     */
    void showData(boolean notify);
}
