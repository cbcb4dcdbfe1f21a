package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

import com.zenbefen.android.factory.modharveststyle6.R;

/**
 * The default row: title and source over time, with a small picture on the right.
 */
public class Harvest6ViewHolder1 extends Harvest6BaseHolder {
    /**
     * Inflates harvest6_item_view1, and the base holder binds whichever views it contains.
     */
    public Harvest6ViewHolder1(Context context, ViewGroup parent) {
        super(context, R.layout.harvest6_item_view1, parent);
    }
}
