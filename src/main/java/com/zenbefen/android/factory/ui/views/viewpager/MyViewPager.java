package com.zenbefen.android.factory.ui.views.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a module's tab pages.
 */
public class MyViewPager extends ViewPager {

    /**
     * Layout inflation calls this two-argument constructor.
     */
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
