package com.zenbefen.android.factory.views.recyclerview.adapter;

import android.content.Context;

import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;

/**
 * A list adapter whose items are of any type; rows cast them.
 */
public abstract class BaseSimpleRecycleAdapter<VH extends RVBaseViewHolder> extends BaseSimpleSmartRecyclerAdapter<Object, VH> {

    /**
     * Items are Object, so subclasses cast what getItem returns.
     */
    public BaseSimpleRecycleAdapter(Context context) {
        super(context);
    }
}
