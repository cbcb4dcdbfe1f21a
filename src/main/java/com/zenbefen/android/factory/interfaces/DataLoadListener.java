package com.zenbefen.android.factory.interfaces;

/**
 * Loads a list's data: the first page on a refresh, the next page otherwise.
 */
public interface DataLoadListener {
    /**
     * listView is the list to tell, through showData, once loaded.
     */
    void onLoadMore(DataListView listView, boolean isRefresh);
}
