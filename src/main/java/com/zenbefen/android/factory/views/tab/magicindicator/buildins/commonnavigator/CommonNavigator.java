/*
 * Lays out one title view per adapter page in a horizontally scrolling row, with the adapter's
 * indicator in a frame stacked over the same area. setAdapter must come before build(), which
 * reads the adapter, rebuilds the titles and indicator, and selects page 0. After each layout the
 * titles' bounds go to the indicator, and the indicator is moved to the selected page. The pager's
 * scroll and selection calls are passed on to the indicator and the titles, and the row is
 * scrolled so that the point between the current and next title's centres sits at the pivot
 * fraction of the view's width.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Title views in a horizontal row that scrolls, with the indicator drawn over them. In adjust mode
 * the titles share the width equally. While scrolling, the selected title is kept at the pivot
 * (a fraction of the width).
 */
public class CommonNavigator extends HorizontalScrollView {
    private CommonNavigatorAdapter adapter;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<IPagerTitleView> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private float scrollPivotX = 0.5f;
    private boolean adjustMode;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        indicatorContainer = new FrameLayout(context);
        content.addView(titleContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // Stretches the content frame to at least the view's width when the titles together are
        // narrower, so the row and the indicator frame cover the whole view.
        setFillViewport(true);
    }

    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Makes the title views and the indicator from the adapter.
     */
    public void build() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titles.clear();
        // The adapter must already be set; build reads it without a null check.
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            titles.add(title);
            // In adjust mode each title gets width 0 and weight 1, so all titles share the row's
            // width equally; otherwise each title is as wide as its own content.
            LinearLayout.LayoutParams params = adjustMode
                    ? new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1)
                    : new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Each title the adapter returns must also be a View, and so must the indicator below,
            // or the cast fails.
            titleContainer.addView((View) title, params);
        }
        indicator = adapter.getIndicator(getContext());
        indicatorContainer.addView((View) indicator);
        // Marks title 0 selected and every other title deselected before any layout has run, so
        // the indicator has no bounds until onLayout supplies them.
        onPageSelected(0);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Bounds are relative to titleContainer, which sits at the content frame's origin just as
        // the indicator frame does, so they are already in the indicator's coordinates.
        List<Rect> bounds = new ArrayList<>();
        for (int i = 0; i < titleContainer.getChildCount(); i++) {
            View title = titleContainer.getChildAt(i);
            bounds.add(new Rect(title.getLeft(), title.getTop(), title.getRight(), title.getBottom()));
        }
        if (indicator != null) {
            indicator.onPositionDataProvide(bounds);
            // The new bounds may have moved, so the indicator is placed again on the selected page
            // with no offset.
            indicator.onPageScrolled(selected, 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset);
        }
        for (int i = 0; i < titles.size(); i++) {
            // Example: position 2 with offset 0.25 gives title 2 an enter value of 0.75, title 3 a
            // value of 0.25, and every other title 0.
            float enter = i == position ? 1 - positionOffset : i == position + 1 ? positionOffset : 0;
            titles.get(i).onEnter(i, titles.size(), enter);
        }
        // Skips scrolling when no title exists at the position, as before build or when the
        // position is past the last title.
        if (position < titleContainer.getChildCount()) {
            View current = titleContainer.getChildAt(position);
            // On the last title, next is clamped to current, so the centre stays on that title.
            View next = titleContainer.getChildAt(Math.min(position + 1, titleContainer.getChildCount() - 1));
            // Example: current spans 0..100 (centre 50) and next spans 100..300 (centre 200);
            // offset 0.5 gives 125, and with width 400 and pivot 0.5 the call is scrollTo(-75),
            // which HorizontalScrollView clamps to 0.
            float centre = (current.getLeft() + current.getRight()) / 2f * (1 - positionOffset)
                    + (next.getLeft() + next.getRight()) / 2f * positionOffset;
            scrollTo((int) (centre - getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        // Kept so that onLayout can put the indicator back on this page.
        selected = position;
        for (int i = 0; i < titles.size(); i++) {
            if (i == position) {
                titles.get(i).onSelected(i, titles.size());
            } else {
                titles.get(i).onDeselected(i, titles.size());
            }
        }
        onPageScrolled(position, 0);
    }
}
