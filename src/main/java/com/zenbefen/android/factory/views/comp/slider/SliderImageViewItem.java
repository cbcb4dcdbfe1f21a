/*
 * Wraps one slide's picture, which CENTER_CROP scales to fill the slide, and optionally clips it
 * to rounded corners; the slider fills it through getImageView.
 */
package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.Map;

/**
 * A slide: its picture, with corners rounded by attrs/CompSlider/slider_item_image_corner when the
 * slider asks for rounded pictures.
 */
public class SliderImageViewItem extends RelativeLayout {
    private final ImageView imageView;

    public SliderImageViewItem(Context context, Map<String, String> moduleData, boolean rounded) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (rounded) {
            // Corner radius in dp from the module data, 6 when absent, converted to pixels once
            // when the item is made.
            final int corner = SizeUtils.dp2px(ConfigureUtils.getMultiNum(moduleData, "attrs/CompSlider/slider_item_image_corner", 6));
            setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Uses the view's size at the time the outline is requested, so the rounded
                    // rectangle follows later size changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
                }
            });
            // Without this the outline only shapes the shadow; with it the child ImageView is
            // clipped to the rounded corners.
            setClipToOutline(true);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }
}
