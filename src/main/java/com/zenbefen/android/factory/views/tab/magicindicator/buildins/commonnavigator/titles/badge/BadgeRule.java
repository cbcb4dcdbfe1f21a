package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * A badge's place on one axis: an anchor and an offset from it in pixels.
 */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    /**
     * The offset is added to the anchor; a negative one moves left or up.
     */
    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
