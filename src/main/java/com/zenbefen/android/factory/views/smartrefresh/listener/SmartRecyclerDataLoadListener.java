package com.zenbefen.android.factory.views.smartrefresh.listener;

/**
 * Loads a list's data: the first page on a refresh, the next page otherwise.
 */
public interface SmartRecyclerDataLoadListener {
    /**
     * Results go back through the given listener, not a return value.
     */
    void onLoadMore(SmartRecyclerListener listener, boolean isRefresh);
}
