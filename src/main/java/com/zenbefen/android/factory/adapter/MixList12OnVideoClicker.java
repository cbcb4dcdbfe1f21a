package com.zenbefen.android.factory.adapter;

import com.zenbefen.android.factory.bean.ListVideoBean;

/**
 * Plays a mixed list row's video where the row shows it.
 */
public interface MixList12OnVideoClicker {
    /**
     * The video of the clicked row, to play in place.
     */
    void onVideoClick(ListVideoBean video);
}
