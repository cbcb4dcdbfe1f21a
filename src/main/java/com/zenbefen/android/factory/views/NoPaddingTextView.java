package com.zenbefen.android.factory.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view without the font's extra top and bottom padding, so a number sits tight in its
 * badge.
 */
public class NoPaddingTextView extends AppCompatTextView {

    /**
     * Only the XML constructor exists, so this view comes from layouts.
     */
    public NoPaddingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The text is measured without the font's extra top and bottom space.
        setIncludeFontPadding(false);
    }
}
