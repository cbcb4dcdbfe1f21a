package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * What a badge is placed against: the right end of the title's text, or the title's vertical
 * centre.
 */
public enum BadgeAnchor {
    /**
     * For the x rule, any anchor but CONTENT_RIGHT means the horizontal centre. For the y rule,
     * any anchor but CENTER_Y means the top.
     */
    CONTENT_RIGHT,
    CENTER_Y
}
