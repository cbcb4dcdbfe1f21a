package com.zenbefen.android.factory.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A popup of the given content view and size, shown at an anchor view and closed by a touch outside
 * it.
 */
public class SmartPopupWindow extends PopupWindow {
    /**
     * Vertical positions for showAtAnchorView: over the anchor's top, centred on it, under it.
     */
    public static final int ABOVE = 1, CENTER = 2, BELOW = 3;

    private SmartPopupWindow(View content, int width, int height) {
        // focusable true, so the popup takes key events and back closes it.
        super(content, width, height, true);
        // The background lets outside touches close the window. Colour 0 is transparent.
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    /**
     * Shows the popup horizontally centred on the anchor and placed vertically by vertGravity, moved
     * right by x pixels.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int x) {
        // Measured at most its width with any height, so the height is known before it shows.
        getContentView().measure(View.MeasureSpec.makeMeasureSpec(getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int height = getContentView().getMeasuredHeight();
        // Anchor top 300, anchor height 40, popup 100: ABOVE gives 200, BELOW 340 and CENTER 270.
        // Any other value acts as CENTER.
        int y = vertGravity == ABOVE ? location[1] - height
                : vertGravity == BELOW ? location[1] + anchor.getHeight()
                : location[1] + (anchor.getHeight() - height) / 2;
        // Anchor x 100, width 200, popup 120: left is 140 before adding x.
        int left = location[0] + (anchor.getWidth() - getWidth()) / 2 + x;
        showAtLocation(anchor, Gravity.NO_GRAVITY, left, y);
    }

    public static class Builder {
        private final View content;
        private int width, height;
        private PopWindowDismissLisener dismissLisener;

        private Builder(View content) {
            this.content = content;
        }

        public static Builder build(Activity activity, View content) {
            return new Builder(content);
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setOutsideTouchDismissLisener(PopWindowDismissLisener lisener) {
            this.dismissLisener = lisener;
            return this;
        }

        public SmartPopupWindow createPopupWindow() {
            final SmartPopupWindow window = new SmartPopupWindow(content, width, height);
            // Outside touches reach this interceptor because the window is outside touchable.
            window.setTouchInterceptor((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE && dismissLisener != null) {
                    dismissLisener.disMisss();
                }
                // False lets the popup handle the touch as well, so it still dismisses as usual.
                return false;
            });
            return window;
        }
    }
}
