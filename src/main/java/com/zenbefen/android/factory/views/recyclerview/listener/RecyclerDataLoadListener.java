package com.zenbefen.android.factory.views.recyclerview.listener;

/**
 * Loads a list's data: the first page on a refresh, the next page otherwise.
 */
public interface RecyclerDataLoadListener {
    /**
     * The implementation ends each load with showData or showFailure. isRefresh is true for the
     * first page.
     */
    void onLoadMore(RecyclerListener listener, boolean isRefresh);
}
