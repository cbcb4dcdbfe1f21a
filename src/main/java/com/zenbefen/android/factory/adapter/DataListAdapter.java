/*
 * Keeps every row in one growable list that subclasses read through items, and redraws attached
 * views after each change; subclasses still supply getView.
 */
package com.zenbefen.android.factory.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of any type, with the selected row.
 */
public abstract class DataListAdapter extends BaseAdapter {
    protected List items = new ArrayList();
    protected int selected = -1;

    @SuppressWarnings("unchecked")
    public void appendData(List list) {
        // A null list is ignored without a redraw; rows are appended after existing ones, so
        // passing the same list twice shows its rows twice.
        if (list != null) {
            items.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public List getItems() {
        return items;
    }

    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
