/*
 * Reports when a touch gesture starts and ends to one optional listener, and still passes every
 * event on to the normal pager handling.
 */
package com.zenbefen.android.factory.ui.views.viewpager;

import android.content.Context;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A slider's pager that tells when a finger goes down on it and when it lifts.
 */
public class SlideViewPager extends ViewPager {
    public interface OnDispatchTouchEventListener {
        void onTouchDown();

        void onTouchUp();
    }

    private OnDispatchTouchEventListener listener;

    public SlideViewPager(Context context) {
        super(context);
    }

    public SlideViewPager(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDispatchTouchEventListener(OnDispatchTouchEventListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With no listener, events go straight through; with one, it is told before the pager
        // handles the event.
        if (listener != null) {
            int action = ev.getActionMasked();
            // The masked action ignores extra fingers, so pointer down and up report nothing, and
            // cancel counts as a lift.
            if (action == MotionEvent.ACTION_DOWN) {
                listener.onTouchDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                listener.onTouchUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
