package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

/**
 * The mark under the selected title; it follows the pages as they scroll.
 */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset);

    /**
     * The titles' bounds in the navigator, in page order.
     */
    void onPositionDataProvide(List<Rect> titles);
}
