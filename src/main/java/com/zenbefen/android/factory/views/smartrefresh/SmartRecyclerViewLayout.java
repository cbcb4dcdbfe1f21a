/*
 * Stacks a SwipeRefreshLayout holding a vertical RecyclerView under a full-size failure text.
 * Pulls, end-of-list scrolls and failure taps all become calls to the load listener. A loading
 * flag is set by every request and cleared only by stopRefresh, which showData and showFailure
 * both call; while it is set, the scroll listener asks for no next page. The loader gets this view
 * as SmartRecyclerListener and must answer with showData or showFailure, or scrolling to the end
 * requests no further pages.
 */
package com.zenbefen.android.factory.views.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;

/**
 * A list with pull-to-refresh, loading of the next page when it is scrolled to its end, an optional
 * header row, and a failure view that retries when tapped.
 */
public class SmartRecyclerViewLayout extends FrameLayout implements SmartRecyclerListener {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final TextView failureView;
    private SmartRecyclerDataLoadListener loadListener;
    private BaseSimpleSmartRecyclerAdapter<?, ?> adapter;
    private View headerView;
    /**
     * The loader clears this on the last page; only the scroll-to-end load checks it, not
     * pull-to-refresh or startRefresh.
     */
    private boolean pullLoadEnable = true;
    private boolean loading;

    public SmartRecyclerViewLayout(Context context) {
        this(context, null);
    }

    public SmartRecyclerViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        failureView = new TextView(context);
        failureView.setText(R.string.load_failure_retry);
        failureView.setTextColor(Color.parseColor("#999999"));
        failureView.setGravity(Gravity.CENTER);
        failureView.setVisibility(GONE);
        failureView.setOnClickListener(v -> startRefresh());
        // Added after the refresh layout, so when visible it covers the list; startRefresh and
        // showData hide it again.
        addView(failureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // The pull gesture already shows the spinner, so this only starts a first-page load.
        refreshLayout.setOnRefreshListener(() -> load(true));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Asks for the next page only when a downward scroll reaches the bottom
                // (canScrollVertically(1) is false), paging is enabled, no request is pending and
                // an adapter is set. A list too short to scroll gives no dy > 0, so it never pages
                // this way.
                if (dy > 0 && pullLoadEnable && !loading && adapter != null && !view.canScrollVertically(1)) {
                    load(false);
                }
            }
        });
    }

    private void load(boolean isRefresh) {
        // Set before calling the listener, so a loader that answers at once with showData or
        // showFailure clears it again; in the other order the flag would stay true and block
        // paging.
        loading = true;
        if (loadListener != null) {
            loadListener.onLoadMore(this, isRefresh);
        }
    }

    public void setSmartRecycleDataLoadListener(SmartRecyclerDataLoadListener listener) {
        this.loadListener = listener;
    }

    public void setAdapter(BaseSimpleSmartRecyclerAdapter<?, ?> adapter) {
        this.adapter = adapter;
        // Applies a header that was set before the adapter; setHeaderView covers the other order.
        if (headerView != null) {
            adapter.setCustomHeaderView(headerView);
        }
        recyclerView.setAdapter(adapter);
    }

    public void setHeaderView(View view) {
        headerView = view;
        if (adapter != null) {
            adapter.setCustomHeaderView(view);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setViewBackGround(int color) {
        recyclerView.setBackgroundColor(color);
    }

    public void setPullRefreshEnable(boolean enable) {
        // Disables only the pull gesture; startRefresh and scroll paging still call the loader.
        refreshLayout.setEnabled(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    /**
     * Shows the spinner and loads the first page.
     */
    public void startRefresh() {
        // Hides the failure view first, so a retry tap shows the list with the spinner while the
        // first page loads.
        failureView.setVisibility(GONE);
        refreshLayout.setRefreshing(true);
        load(true);
    }

    public void autoRefresh() {
        startRefresh();
    }

    @Override
    public void stopRefresh() {
        // Clearing the flag lets the next scroll to the bottom request a page again.
        loading = false;
        refreshLayout.setRefreshing(false);
    }

    /**
     * Ends the load and shows the list, redrawing every row when notify is set.
     */
    @Override
    public void showData(boolean notify) {
        stopRefresh();
        failureView.setVisibility(GONE);
        // appendData and clearData already notify the adapter, so false is enough after them; true
        // is needed only when items changed some other way.
        if (notify && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Ends the load and shows the failure view.
     */
    @Override
    public void showFailure() {
        stopRefresh();
        // The list underneath keeps its items; the full-size failure view hides them until a tap
        // calls startRefresh.
        failureView.setVisibility(VISIBLE);
    }
}
