/*
 * Draws one rounded bar along the bottom edge of the view and moves it between the title bounds
 * that the navigator supplies. On each scroll call the bar's left edge moves from the current
 * title toward the next through the start interpolator, and its right edge through the end
 * interpolator, so different interpolators let the bar stretch while it travels. The rectangle is
 * stored in a field and is drawn only in onDraw. Until bounds arrive, scroll calls leave the bar
 * where it was.
 */
package com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom under the selected title: as wide as the title, or of the set width
 * centred under it (MODE_EXACTLY). While the pages scroll its left edge follows the start
 * interpolator and its right edge the end interpolator.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_EXACTLY = 2;
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared between onPageScrolled and onDraw; it starts empty, so nothing shows until a scroll
     * call arrives with bounds.
     */
    private final RectF line = new RectF();
    private List<Rect> titles = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator interpolator) {
        this.startInterpolator = interpolator;
    }

    public void setEndInterpolator(Interpolator interpolator) {
        this.endInterpolator = interpolator;
    }

    /**
     * Only the first colour is used, and at least one must be passed.
     */
    public void setColors(Integer... colors) {
        paint.setColor(colors[0]);
    }

    @Override
    public void onPositionDataProvide(List<Rect> titles) {
        this.titles = titles;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        if (titles.isEmpty()) {
            return;
        }
        // Both indices are clamped; with 3 titles, position 5 uses the last title as both current
        // and next, so the bar rests under it.
        Rect current = titles.get(Math.min(position, titles.size() - 1));
        Rect next = titles.get(Math.min(position + 1, titles.size() - 1));
        float currentLeft = left(current), nextLeft = left(next);
        float currentRight = right(current), nextRight = right(next);
        // Example: current left 0, next left 100, offset 0.5 with the linear interpolator gives a
        // left edge of 50.
        line.left = currentLeft + (nextLeft - currentLeft) * startInterpolator.getInterpolation(positionOffset);
        line.right = currentRight + (nextRight - currentRight) * endInterpolator.getInterpolation(positionOffset);
        line.bottom = getHeight();
        // The bar is lineHeight tall and sits on the bottom of this view, which the navigator adds
        // with MATCH_PARENT size.
        line.top = getHeight() - lineHeight;
        invalidate();
    }

    private float left(Rect title) {
        // In MODE_EXACTLY the bar is centred on the title; a centre of 150 with lineWidth 40 gives
        // 130..170. Any other mode uses the title's own edges.
        return mode == MODE_EXACTLY ? title.centerX() - lineWidth / 2 : title.left;
    }

    private float right(Rect title) {
        return mode == MODE_EXACTLY ? title.centerX() + lineWidth / 2 : title.right;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
    }
}
