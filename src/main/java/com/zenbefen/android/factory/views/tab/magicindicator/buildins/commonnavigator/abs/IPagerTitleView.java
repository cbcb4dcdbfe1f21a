package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs;

/**
 * A page's title; enterPercent runs from 0 to 1 as its page comes into view while scrolling.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onEnter(int index, int totalCount, float enterPercent);

    /**
     * Where the title's text ends, in the navigator's coordinates.
     */
    int getContentRight();
}
