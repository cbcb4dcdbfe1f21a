package com.zenbefen.android.factory.adapter;

import android.content.Context;

/**
 * The rows of a subscription list (all sites, or the user's own): the same rows as the recommend
 * list, avatar, name, brief and a subscribe button that a payload bind refreshes alone.
 */
public class ModHarvestStyle6SubscribeListAdapter extends ModHarvestStyle6RecommendSubscribeListAdapter {

    /**
     * isMy is not passed on: both lists use the same rows.
     */
    public ModHarvestStyle6SubscribeListAdapter(Context mContext, String sign, boolean isMy, String className) {
        super(mContext, sign, className);
    }
}
