/*
 * Extends the refreshing list with a tip that shows while the adapter holds no items. It also
 * adapts the load callback to the RecyclerListener interface, so loaders get the adapter and can
 * switch off further page loads. Only showData updates the tip's visibility.
 */
package com.zenbefen.android.factory.views.recyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.SizeUtils;

/**
 * A list like SmartRecyclerViewLayout over a BaseSimpleRecycleAdapter, with a tip at its foot while
 * it has no items.
 */
public class RecyclerViewLayout extends SmartRecyclerViewLayout implements RecyclerListener {
    private final TextView emptyTip;
    private BaseSimpleRecycleAdapter adapter;

    public RecyclerViewLayout(Context context) {
        super(context);
        emptyTip = new TextView(context);
        emptyTip.setGravity(Gravity.CENTER);
        emptyTip.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(60));
        params.gravity = Gravity.BOTTOM;
        // Added after the list and the failure view, so it draws on top of them, 60 dp high along
        // the bottom.
        addView(emptyTip, params);
    }

    /**
     * Takes a BaseSimpleRecycleAdapter.
     */
    @Override
    public void setAdapter(BaseSimpleSmartRecyclerAdapter<?, ?> adapter) {
        // Any other adapter type fails here with a ClassCastException before the list sees it.
        this.adapter = (BaseSimpleRecycleAdapter) adapter;
        super.setAdapter(adapter);
    }

    @Override
    public BaseSimpleRecycleAdapter getAdapter() {
        return adapter;
    }

    public void setEmpty_tip(String tip) {
        emptyTip.setText(tip);
    }

    public void setEmptyTipColor(int color) {
        emptyTip.setTextColor(color);
    }

    public void setListLoadCall(final RecyclerDataLoadListener listener) {
        // The list argument is dropped and this view is passed instead, so the loader gets the
        // RecyclerListener form with getAdapter and setPullLoadEnable.
        setSmartRecycleDataLoadListener((list, isRefresh) -> listener.onLoadMore(this, isRefresh));
    }

    @Override
    public void showData(boolean notify) {
        super.showData(notify);
        // Runs after super.showData has ended the load and notified the adapter. Only the items
        // count, not the header row, and with no adapter the tip stays hidden.
        emptyTip.setVisibility(adapter != null && adapter.isEmpty() ? VISIBLE : GONE);
    }
}
