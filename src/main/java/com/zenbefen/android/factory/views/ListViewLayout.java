/*
 * Builds, in code, a SwipeRefreshLayout around a ListView with no dividers, and sends both
 * pull-to-refresh and reaching the list's end to one DataLoadListener, with isRefresh telling them
 * apart. The loading flag is set by each load and cleared only by showData. It stops another page
 * request while one is pending, so the listener's owner must call showData when its data arrives
 * or fails.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenbefen.android.factory.interfaces.DataListView;
import com.zenbefen.android.factory.interfaces.DataLoadListener;

/**
 * A ListView with pull-to-refresh, an optional header and loading of the next page at the end; the
 * key line is the space kept above it.
 */
public class ListViewLayout extends FrameLayout implements DataListView {
    private final SwipeRefreshLayout refreshLayout;
    private final ListView listView;
    private DataLoadListener loadListener;
    private boolean pullLoadEnable = true;
    /**
     * True from load until showData. It blocks only end-of-list loads; a pull refresh calls load
     * regardless.
     */
    private boolean loading;

    public ListViewLayout(Context context, AttributeSet attrs, int defStyle, int keyLine) {
        super(context, attrs, defStyle);
        // The key line becomes top padding, so the list starts that many pixels down.
        setPadding(0, keyLine, 0, 0);
        refreshLayout = new SwipeRefreshLayout(context);
        listView = new ListView(context);
        listView.setDivider(null);
        refreshLayout.addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setOnRefreshListener(() -> load(true));
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                // first > 0 stops a list that fits on one screen from paging by itself. With first
                // 0, visible 5, total 5 nothing loads; with first 15, visible 5, total 20 the next
                // page loads.
                if (pullLoadEnable && !loading && total > 0 && first + visible >= total && first > 0) {
                    load(false);
                }
            }
        });
    }

    private void load(boolean isRefresh) {
        loading = true;
        // loading is set even without a listener, so end-of-list loads stay blocked until
        // showData.
        if (loadListener != null) {
            loadListener.onLoadMore(this, isRefresh);
        }
    }

    public ListView getListView() {
        return listView;
    }

    public void setAdapter(BaseAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setHeaderView(View header) {
        listView.addHeaderView(header);
    }

    public void setListLoadCall(DataLoadListener listener) {
        this.loadListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * Shows the spinner and loads the first page.
     */
    public void firstLoad() {
        refreshLayout.setRefreshing(true);
        load(true);
    }

    @Override
    public void showData(boolean notify) {
        // Ends both the spinner and the paging block; with notify false the list is not redrawn.
        loading = false;
        refreshLayout.setRefreshing(false);
        if (notify && listView.getAdapter() instanceof BaseAdapter) {
            ((BaseAdapter) listView.getAdapter()).notifyDataSetChanged();
        }
    }
}
