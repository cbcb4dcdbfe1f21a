package com.zenbefen.android.factory.views.comp.slider;

/**
 * Fills a slide's item with its picture.
 */
public interface LoadImageCallback {
    /**
     * Called for each item the slider makes; pos is that item's index.
     */
    void loadImage(int pos, SliderImageViewItem sliderImageViewItem);
}
