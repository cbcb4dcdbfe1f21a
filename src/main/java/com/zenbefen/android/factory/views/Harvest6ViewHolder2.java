package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.ViewGroup;

/**
 * The row with up to three pictures in a strip, as in a site's column content.
 */
public class Harvest6ViewHolder2 extends Harvest6ContentViewHolder3 {
    /**
     * Layout and binding all come from Harvest6ContentViewHolder3.
     */
    public Harvest6ViewHolder2(Context context, ViewGroup parent) {
        super(context, parent);
    }
}
