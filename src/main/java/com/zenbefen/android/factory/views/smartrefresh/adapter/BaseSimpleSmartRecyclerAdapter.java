package com.zenbefen.android.factory.views.smartrefresh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items with an optional header row. Subclasses make their rows in
 * onCreateViewHolder(parent, viewType, true) and fill them in onBindViewHolder(holder, index, true),
 * where index is the item's index (the adapter position less the header); getViewHolder wraps the
 * header view.
 */
public abstract class BaseSimpleSmartRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Integer.MIN_VALUE, so it is unlikely to clash with the view types subclasses return.
     */
    protected static final int TYPE_HEADER = Integer.MIN_VALUE;
    protected Context mContext;
    protected List<T> items = new ArrayList<>();
    private View customHeaderView;

    public BaseSimpleSmartRecyclerAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Wraps the header view; adapters used with a header give it their row type.
     */
    public VH getViewHolder(View view) {
        // Throws by default, so adapters used with a header must override this.
        throw new UnsupportedOperationException(getClass().getName() + " has no header row");
    }

    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem);

    public void onBindViewHolder(VH holder, int position, boolean isItem) {
    }

    public void setCustomHeaderView(View headerView) {
        customHeaderView = headerView;
        // A full redraw, because every item's position moves by one when the header is added or
        // removed.
        notifyDataSetChanged();
    }

    /**
     * The adapter position of the first item: 1 with a header, else 0.
     */
    public int getStart() {
        return customHeaderView == null ? 0 : 1;
    }

    public boolean isHeader(int position) {
        return customHeaderView != null && position == 0;
    }

    public boolean isFooter(int position) {
        // getItemCount counts no footer row, so this is true only for positions past the last
        // item.
        return position >= getStart() + items.size();
    }

    /**
     * The view type of the item at the index; 0 unless a subclass tells its rows apart.
     */
    public int getAdapterItemViewType(int index) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With a header, position 3 is item index 2.
        return isHeader(position) ? TYPE_HEADER : getAdapterItemViewType(position - getStart());
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        return onCreateViewHolder(parent, viewType, true);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (!isHeader(position) && !isFooter(position)) {
            // The header is never bound here; e.g. with a header, position 3 binds item 2.
            onBindViewHolder(holder, position - getStart(), true);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 5 items with a header gives 6 rows.
        return getStart() + items.size();
    }

    public int getAdapterItemCount() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public List<T> getItems() {
        // Returns the live list; changes made through it need a notify call.
        return items;
    }

    public T getItem(int index) {
        return items.get(index);
    }

    public void appendData(ArrayList<? extends T> list) {
        // Null is ignored, while an empty list still triggers a full redraw.
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }
}
