package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The default row of a site's column: title, source and time beside a small picture.
 */
public class Harvest6ContentViewHolder2 extends Harvest6ViewHolder1 {
    /**
     * Same layout and binding as Harvest6ViewHolder1; only the class differs.
     */
    public Harvest6ContentViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
