package com.zenbefen.android.factory.views.smartrefresh.listener;

/**
 * The list a load request comes from.
 */
public interface SmartRecyclerListener {
    /**
     * Called when a load succeeded; showFailure is called when it failed.
     */
    void showData(boolean notify);

    void showFailure();

    void stopRefresh();
}
