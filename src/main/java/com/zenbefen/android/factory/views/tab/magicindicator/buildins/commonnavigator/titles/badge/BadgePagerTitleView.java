/*
 * A frame that holds an inner title and an optional badge view on top of it; every title call from
 * the navigator is passed straight to the inner title. After the frame lays out its children, the
 * badge is moved so that its left edge follows the x rule (the inner title's text end or the
 * frame's horizontal centre, plus an offset) and its top edge follows the y rule (the frame's
 * vertical centre or its top, plus an offset). An inner title must be set before the navigator
 * calls this view.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title with a badge view placed by an x and a y rule.
 */
public class BadgePagerTitleView extends FrameLayout implements IPagerTitleView {
    private IPagerTitleView innerPagerTitleView;
    private View badgeView;
    private BadgeRule xBadgeRule;
    private BadgeRule yBadgeRule;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView titleView) {
        if (innerPagerTitleView != null) {
            removeView((View) innerPagerTitleView);
        }
        innerPagerTitleView = titleView;
        // Index 0 keeps the title underneath, so a badge added before or after it is drawn on top.
        addView((View) titleView, 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setBadgeView(View badge) {
        if (badgeView != null) {
            removeView(badgeView);
        }
        badgeView = badge;
        addView(badge, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public View getBadgeView() {
        return badgeView;
    }

    public void setXBadgeRule(BadgeRule rule) {
        xBadgeRule = rule;
    }

    public void setYBadgeRule(BadgeRule rule) {
        yBadgeRule = rule;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without both views there is nothing to place against, so the frame's own placement
        // stands.
        if (badgeView == null || innerPagerTitleView == null) {
            return;
        }
        // An axis with no rule keeps the position the frame's layout gave the badge.
        int x = badgeView.getLeft();
        int y = badgeView.getTop();
        if (xBadgeRule != null) {
            // Any anchor other than CONTENT_RIGHT, CENTER_Y included, uses the horizontal centre.
            // Example: a text end of 80 and an offset of -4 put the badge's left edge at 76.
            x = (xBadgeRule.getAnchor() == BadgeAnchor.CONTENT_RIGHT ? innerPagerTitleView.getContentRight()
                    : getWidth() / 2) + xBadgeRule.getOffset();
        }
        if (yBadgeRule != null) {
            // Any anchor other than CENTER_Y measures from the top. Example: height 48 and offset
            // -10 give a top edge of 14.
            y = (yBadgeRule.getAnchor() == BadgeAnchor.CENTER_Y ? getHeight() / 2 : 0) + yBadgeRule.getOffset();
        }
        // Shifts by the difference, keeping the badge's measured size. super.onLayout runs first
        // on every pass, so each pass starts from the frame's placement.
        badgeView.offsetLeftAndRight(x - badgeView.getLeft());
        badgeView.offsetTopAndBottom(y - badgeView.getTop());
    }

    @Override
    public void onSelected(int index, int totalCount) {
        innerPagerTitleView.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        innerPagerTitleView.onDeselected(index, totalCount);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        innerPagerTitleView.onEnter(index, totalCount, enterPercent);
    }

    @Override
    public int getContentRight() {
        return innerPagerTitleView.getContentRight();
    }
}
