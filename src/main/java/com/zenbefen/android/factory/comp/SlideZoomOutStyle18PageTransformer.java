/*
 * Scales ViewPager pages vertically only, so the centred page is at full height and pages moving
 * away shrink until they reach MIN_SCALE.
 */
package com.zenbefen.android.factory.comp;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class SlideZoomOutStyle18PageTransformer implements ViewPager.PageTransformer {
    private float MIN_SCALE = 0.944f;

    public SlideZoomOutStyle18PageTransformer(int imageHeightPoor, float imageSideHeightRate) {
        MIN_SCALE = imageSideHeightRate;
        // A zero height difference turns scaling off, and every page stays at full height whatever
        // the rate is.
        if (imageHeightPoor == 0) {
            MIN_SCALE = 1;
        }
    }

    @Override
    public void transformPage(View view, float position) {
        // Example with MIN_SCALE 0.94: position 0.03 gives 0.97, while position 0.5 gives 0.94.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        if (position <= -1) {
            view.setScaleY(MIN_SCALE);
        } else if (position < 0) {
            view.setScaleY(scale);
        } else if (position < 1 && position >= 0) {
            view.setScaleY(scale);
        } else if (position >= 1) {
            view.setScaleY(scale);
        }
    }

}
