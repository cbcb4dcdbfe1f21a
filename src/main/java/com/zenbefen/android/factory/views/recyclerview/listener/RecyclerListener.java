/*
 * What a loader may call on the list that asked: the adapter to fill, showData or showFailure, and
 * paging on or off.
 */
package com.zenbefen.android.factory.views.recyclerview.listener;

import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;

/**
 * The list a load request comes from.
 */
public interface RecyclerListener {
    BaseSimpleRecycleAdapter getAdapter();

    void showData(boolean notify);

    void showFailure();

    void setPullLoadEnable(boolean enable);
}
