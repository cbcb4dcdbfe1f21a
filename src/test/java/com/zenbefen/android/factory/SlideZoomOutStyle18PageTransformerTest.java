/*
 * Checks the vertical scale SlideZoomOutStyle18PageTransformer gives a page at a given pager
 * position. scaleAt applies the transformer to a fresh View and reads back scaleY.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenbefen.android.factory.comp.SlideZoomOutStyle18PageTransformer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SlideZoomOutStyle18PageTransformerTest {

    private float scaleAt(SlideZoomOutStyle18PageTransformer transformer, float position) {
        View page = new View(RuntimeEnvironment.getApplication());
        transformer.transformPage(page, position);
        return page.getScaleY();
    }

    @Test
    public void sidePagesShrinkToTheRateAndPagesBetweenShrinkWithDistance() {
        SlideZoomOutStyle18PageTransformer transformer = new SlideZoomOutStyle18PageTransformer(20, 0.9f);
        // At a distance of 1 or more, pages take the rate 0.9, and the centre page stays at 1. In
        // between, the expected values fit one minus the distance, never below the rate: -0.05
        // gives 0.95 and 0.03 gives 0.97.
        assertEquals(0.9f, scaleAt(transformer, -2f), 1e-6);
        assertEquals(0.9f, scaleAt(transformer, 1f), 1e-6);
        assertEquals(1f, scaleAt(transformer, 0f), 1e-6);
        assertEquals(0.95f, scaleAt(transformer, -0.05f), 1e-6);
        assertEquals(0.97f, scaleAt(transformer, 0.03f), 1e-6);
    }

    @Test
    public void noHeightDifferenceTurnsTheShrinkOff() {
        // With 0 as the first constructor argument, every position keeps a scale of 1, whatever
        // the rate.
        SlideZoomOutStyle18PageTransformer transformer = new SlideZoomOutStyle18PageTransformer(0, 0.9f);
        assertEquals(1f, scaleAt(transformer, -1.5f), 1e-6);
        assertEquals(1f, scaleAt(transformer, 0.5f), 1e-6);
    }
}
