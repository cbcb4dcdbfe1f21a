/*
 * A single-line, centred text title that switches between its normal and selected text colours as
 * the navigator deselects and selects it; scrolling progress leaves it unchanged. setNormalColor
 * also applies its colour at once, so the title shows that colour before any selection call.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * A title in the normal colour, or the selected colour while its page is selected.
 */
public class SimplePagerTitleView extends AppCompatTextView implements IPagerTitleView {
    private int normalColor;
    private int selectedColor;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
        setTextColor(normalColor);
    }

    public void setSelectedColor(int selectedColor) {
        // Stored only; the colour shows on the next onSelected call.
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent) {
    }

    @Override
    public int getContentRight() {
        // The text is centred, so its right end is half of the width plus the text width past the
        // left edge: left 200, width 120 and text 60 give 200 + 90 = 290, in the parent's
        // coordinates.
        return getLeft() + (getWidth() + (int) getPaint().measureText(getText().toString())) / 2;
    }
}
