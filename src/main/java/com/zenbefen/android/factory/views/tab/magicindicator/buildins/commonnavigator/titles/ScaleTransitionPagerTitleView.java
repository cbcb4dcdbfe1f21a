package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * A title that grows up to the maximum scale as its page comes into view.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private float maxScale = 1f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
        // Linear from 1 to maxScale: maxScale 1.2 at enterPercent 0.5 gives 1.1.
        float scale = 1 + (maxScale - 1) * enterPercent;
        setScaleX(scale);
        setScaleY(scale);
    }
}
