package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row with one large picture, its tag and click area, as in a site's column content.
 */
public class Harvest6ViewHolder3 extends Harvest6ContentViewHolder5 {
    /**
     * Layout and binding all come from Harvest6ContentViewHolder5.
     */
    public Harvest6ViewHolder3(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
