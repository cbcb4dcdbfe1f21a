/*
 * Runs a looping image slider for the style subclasses: setAttr reads the attrs/CompSlider
 * settings, and show wires a pager over the inherited views list, runs the style hooks and starts
 * a timer. The pager holds a wrap copy at each end, so when a scroll settles on index 0 or mCount
 * - 1 the page listener jumps without animation to the matching real slide, and getRealPosition
 * maps the pager index back to a zero-based slide number. A main-thread Handler reposts the
 * advance runnable every interval; attaching to a window restarts it and detaching stops it.
 */
package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.ui.views.viewpager.SlideViewPager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewBase;
import com.zenbefen.android.util.ConvertUtils;

/**
 * The engine the slider styles share: reads the attrs/CompSlider settings, pages round through the
 * items (the first and last items are copies), plays on by itself every interval, and calls the
 * style's hooks: initTitleLayout and initPageIndicator once, changPinctureText on every page.
 * A style inflates slideView (with slider_viewpager and slider_title_layout) before initBaseView.
 */
public abstract class CompSliderBaseView extends SliderImageViewBase {
    protected View slideView;
    protected SlideViewPager viewPager;
    protected RelativeLayout titlelayout;
    protected int indicatorStyle;
    protected boolean userRoundedImageView;
    protected boolean showTitle;
    protected boolean isShowtitleBackground;
    protected String title_show_status;
    protected int title_textColor;
    protected float title_font_size;
    protected boolean isFontBold;
    private long interval;
    /**
     * Bound to the main looper so the timed advance runs on the UI thread, where the ViewPager may
     * be touched.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // Moves one page on; from the last real slide this lands on the trailing copy, and the
            // idle-state listener then jumps to index 1. The runnable reposts itself, so one post
            // keeps it going until setPageStop removes it.
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
            handler.postDelayed(this, interval);
        }
    };

    public CompSliderBaseView(Context context) {
        super(context);
    }

    @Override
    public void setAttr(Context context, java.util.Map<String, String> moduleData, int width, int height) {
        super.setAttr(context, moduleData, width, height);
        initModuleData();
    }

    public void initModuleData() {
        indicatorStyle = ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/indicatorStyle", 0);
        userRoundedImageView = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/isRoundedImage", "1"));
        showTitle = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/showTitle", "1"));
        isShowtitleBackground = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/showTitleBackground", "1"));
        title_show_status = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/title_show_status", "1");
        title_textColor = ConfigureUtils.getMultiColor(module_data, "attrs/CompSlider/title_textColor", "#ffffff");
        title_font_size = ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/title_font_size", 15);
        isFontBold = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/isFontBold", "0"));
        // The setting is in seconds and may be fractional: the default 4 gives 4000 ms and 2.5
        // gives 2500 ms; 0 or less means setPageStart never posts the advance.
        interval = (long) (ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/interval", 4) * 1000);
    }

    public void initBaseView() {
        // slideView must already be inflated by the subclass, since both ids are looked up inside
        // it.
        viewPager = slideView.findViewById(R.id.slider_viewpager);
        titlelayout = slideView.findViewById(R.id.slider_title_layout);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Adds the very View held in views, so isViewFromObject can match page and object
                // by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                changPinctureText();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Leaving a copy at either end for the slide it copies keeps the paging round.
                if (state == ViewPager.SCROLL_STATE_IDLE && mCount > 1) {
                    int current = viewPager.getCurrentItem();
                    if (current == 0) {
                        viewPager.setCurrentItem(mCount - 2, false);
                    } else if (current == mCount - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void initTitleLayout() {
    }

    public void initPageIndicator() {
    }

    public void changPinctureText() {
    }

    /**
     * The slide shown, counted without the copies.
     */
    public int getRealPosition() {
        if (mCount <= 1) {
            return 0;
        }
        int slides = mCount - 2;
        // Adding slides keeps the left operand non-negative. With mCount 5 and 3 slides: index 1
        // gives 0, index 3 gives 2, the leading copy 0 gives (0 - 1 + 3) % 3 = 2, the trailing
        // copy 4 gives 6 % 3 = 0.
        return (viewPager.getCurrentItem() - 1 + slides) % slides;
    }

    @Override
    public void show(Context context) {
        removeAllViews();
        initBaseView();
        initTitleLayout();
        initPageIndicator();
        // startPosition is shifted by one past the leading copy; a single slide has no copies and
        // stays at index 0.
        int first = mCount > 1 ? startPosition + 1 : 0;
        // When the pager already sits on that index, setting it again does not select a new page,
        // so the page text is refreshed directly here instead.
        if (viewPager.getCurrentItem() == first) {
            changPinctureText();
        } else {
            viewPager.setCurrentItem(first, false);
        }
        setPageStart(context);
    }

    /**
     * Starts playing on by itself, when there is more than one slide.
     */
    public void setPageStart(Context context) {
        // Clears any pending post first, so calling this from both show and onAttachedToWindow
        // never queues two runnables and doubles the speed.
        setPageStop();
        if (mCount > 1 && interval > 0) {
            handler.postDelayed(next, interval);
        }
    }

    public void setPageStop() {
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // viewPager stays null until initBaseView, so attaching before show starts nothing.
        if (viewPager != null) {
            setPageStart(getContext());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the posts so the slider does not keep paging while it is off screen.
        setPageStop();
    }
}
