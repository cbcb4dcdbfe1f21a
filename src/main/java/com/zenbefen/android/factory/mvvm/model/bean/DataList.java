package com.zenbefen.android.factory.mvvm.model.bean;

import java.util.ArrayList;

/**
 * A list a view model publishes: its items, whether they come from the local cache, whether the
 * request failed, and whether they replace the list (a refresh) or continue it.
 */
public class DataList<T> {
    /**
     * Starts as an empty list, so a DataList that never had setData called reports no items
     * instead of null.
     */
    private ArrayList<T> data = new ArrayList<>();
    private boolean db;
    private boolean error;
    private boolean refresh;

    public ArrayList<T> getData() {
        return data;
    }

    public void setData(ArrayList<T> data) {
        // The list is kept as given, not copied; later changes by the caller show through getData.
        this.data = data;
    }

    public boolean isDB() {
        return db;
    }

    public void setDb(boolean db) {
        this.db = db;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
