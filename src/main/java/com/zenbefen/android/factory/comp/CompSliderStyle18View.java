/*
 * Builds a carousel in which the current page is narrower than the view, so neighbouring pages
 * show in the side gaps and are scaled down vertically. A title switcher sits over the bottom of
 * the page, and a row of indicator points sits below it. initModuleData reads sizes and colours
 * from module_data and picks the indicator images. initBaseView then sizes the pager and title
 * strip and wires touch pausing, setImages builds the pages, initPageIndicator builds one point
 * per real image, and changPinctureText updates the title and points for the current page.
 * page_indicatorId and measuredHeight are shared state filled by earlier steps and read by later
 * ones, so initModuleData and initTextSwitcher must run before the indicator and title methods.
 */
package com.zenbefen.android.factory.comp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.SliderDataBean;
import com.zenbefen.android.factory.slider18.R;
import com.zenbefen.android.factory.ui.views.viewpager.SlideViewPager;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.comp.slider.LoadImageCallback;
import com.zenbefen.android.factory.views.comp.slider.SliderImageViewItem;
import com.zenbefen.android.factory.views.comp.slider.SliderIndicatorDrawable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.ShapeUtil;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class CompSliderStyle18View extends CompSliderBaseView {
    public CompSliderStyle18View(Context context) {
        super(context);
    }
    public static CompSliderStyle18View getInstance(Context context) {
        return new CompSliderStyle18View(context);
    }
    @Override
    public void initModuleData() {
        super.initModuleData();
        // Colours stay hex strings here; they are parsed later by ColorUtil or Color.parseColor,
        // depending on indicatorStyle.
        offColor = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/offColor", "#ffffff");
        onColor = ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/onColor", "#ef4850");
        indicatorDiameter = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/indicatorDiameter", 5));
        // Extra size added to the selected point; with the default 0, the selected point is the
        // same size as the others.
        indicator_select_Diameter = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/indicator_select_Diameter", 0));
        // Halved because each point uses it as both its left and right margin, so adjacent points
        // end up the full value apart, e.g. 8dp gives 4dp per side and 8dp between points.
        indicatorSpace = SizeUtils.dp2px(ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/indicatorSpace", 8)) / 2;
        indicator_bottom = SizeUtils.dp2px(ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/indicator_bottom", 5)) + SizeUtils.dp2px(10);
        pageControl_hidden = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/pageControl_hidden", "1"));
        titleHeight = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/titleHeight", 45));
        imageSpacing = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/imageSpacing", 10));
        imageHeightPoor = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/imageHeightPoor", 5));
        imageSideWidth = SizeUtils.dp2px(ConfigureUtils.getMultiFloatNum(module_data, "attrs/CompSlider/imageSideWidth", 10));
        // Passed to the page transformer as the smallest vertical scale that side pages shrink to.
        imageSideHeightRate = ConvertUtils.toFloat(ConfigureUtils.getMultiValue(module_data, "attrs/CompSlider/imageSideHeightRate", "0.94"));
        slider_item_image_corner = SizeUtils.dp2px(ConfigureUtils.getMultiNum(module_data, "attrs/CompSlider/slider_item_image_corner", 6));
        // GradientDrawable radii come in x,y pairs for top-left, top-right, bottom-right and
        // bottom-left, so the leading zeros leave the top square and round only the bottom, where
        // the title strip sits.
        corners = new float[]{0, 0, 0, 0, slider_item_image_corner, slider_item_image_corner, slider_item_image_corner, slider_item_image_corner};
        // Index 0 is the unselected look and index 1 the selected look; style 1 stores resource
        // ids (Integer) and the other styles store Drawables, and the indicator code branches on
        // that type.
        switch (indicatorStyle) {
            case 1:
                page_indicatorId = new Object[]{R.drawable.indicator_common, R.drawable.indicator_selected};
                break;
            case 2:
                page_indicatorId = new Object[]{ShapeUtil.getDrawable(indicatorDiameter, ColorUtil.getColor(offColor)), ShapeUtil.getDrawable(indicatorDiameter, ColorUtil.getColor(onColor))};
                break;
            default:
                page_indicatorId = new Object[]{SliderIndicatorDrawable.getDotDrawable(Color.parseColor(offColor)), SliderIndicatorDrawable.getDotDrawable(Color.parseColor(onColor))};
        }
    }
    @Override
    public void initBaseView() {
        slideView = LayoutInflater.from(getContext()).inflate(R.layout.slide_image_view_18, null);
        // viewPager and titlelayout, used below, are not assigned in this class, so they must
        // already be set once the super call returns.
        super.initBaseView();
        titleView = (TextSwitcher) slideView.findViewById(R.id.slider_title);
        // The pager is inset by sideSize on each side, e.g. width 1080px, side 30px and spacing
        // 30px give sideSize 60 and a pager 960px wide.
        int sideSize = imageSideWidth + imageSpacing;
        RelativeLayout.LayoutParams layoutParamsViewPager = new RelativeLayout.LayoutParams(width - sideSize * 2, height);
        layoutParamsViewPager.setMargins(sideSize, 0, sideSize, 0);
        viewPager.setLayoutParams(layoutParamsViewPager);
        // The true argument makes the pager draw its pages in reverse order, and the transformer
        // shrinks pages vertically as they move off centre.
        viewPager.setPageTransformer(true, new SlideZoomOutStyle18PageTransformer(imageHeightPoor, imageSideHeightRate));
        // Keeps up to three pages on each side of the current one created, so the neighbours in
        // the side gaps are not torn down while scrolling.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setPageMargin(imageSpacing);
        // The title strip gets the same side insets as the pager, so it lines up with the centred
        // page.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlelayout.getLayoutParams();
        layoutParams.leftMargin = sideSize;
        layoutParams.rightMargin = sideSize;
        titlelayout.setLayoutParams(layoutParams);
        indicator_layout = (ViewGroup) slideView.findViewById(R.id.indicator_layout);
        addView(slideView);
        viewPager.setOnDispatchTouchEventListener(new SlideViewPager.OnDispatchTouchEventListener() {
            @Override
            public void onTouchDown() {
                // 自由拖动页面时暂停自动轮播
                setPageStop();
            }

            @Override
            public void onTouchUp() {
                // 松手后恢复自动轮播
                setPageStart(getContext());
            }
        });
        // Must run after titleView is looked up above, or it returns without installing a factory.
        initTextSwitcher();
    }

    /**
     * Written by the TextSwitcher factory each time it builds a TextView, which
     * ViewSwitcher.setFactory does right away; initTitleLayout reads it, and it stays 0 if
     * titleView was never found.
     */
    private int measuredHeight;

    public void initTextSwitcher() {
        if (titleView == null) {
            return;
        }
        final FrameLayout.LayoutParams title_tvpar = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        titleView.setFactory(() -> {
            TextView textView = Util.getNewTextView(getContext());
            textView.setSingleLine(true);
            textView.setTextColor(title_textColor);
            textView.setTextSize(title_font_size);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Measuring with UNSPECIFIED gives the natural single-line height for the configured
            // text size, with no parent limits.
            int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            textView.measure(measureSpec, measureSpec);
            measuredHeight = textView.getMeasuredHeight();
            if (isFontBold) {
                textView.getPaint().setFakeBoldText(true);
            }
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setLayoutParams(title_tvpar);
            return textView;
        });
    }

    @Override
    public void setImages(int imagesSize, LoadImageCallback loadImageCallback) {
        // A single image gives one page; otherwise two extra pages are added, e.g. 3 images give 5
        // pages, and the callback is asked to fill every index from 0 to 4.
        mCount = imagesSize == 1 ? imagesSize : imagesSize + 2;
        views = new ArrayList<>();
        for (int i = 0; i < mCount; i++) {
            SliderImageViewItem sliderImageViewItem = new SliderImageViewItem(getContext(), module_data, userRoundedImageView);
            // Each page asks for 84% of the view width, e.g. 840px when width is 1000px.
            sliderImageViewItem.setLayoutParams(new RelativeLayout.LayoutParams((int) (width * 0.84), height));
            // 加载图片
            loadImageCallback.loadImage(i, sliderImageViewItem);
            views.add(sliderImageViewItem);
        }
    }

    private float[] corners;

    @Override
    public void initTitleLayout() {
        super.initTitleLayout();
        // The strip is resized only when there is bean data or a title list; the visibility rule
        // below runs either way.
        if ((sliderDatas != null && sliderDatas.size() > 0) || (titles != null && titles.size() > 0)) {
            if (showTitle) {
                Util.setVisibility(titleView, VISIBLE);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titlelayout.getLayoutParams();
                layoutParams.width = width;
                // The strip height is one measured title line plus 20dp, so it depends on
                // initTextSwitcher having run first.
                layoutParams.height = measuredHeight + SizeUtils.dp2px(20);
                titlelayout.setLayoutParams(layoutParams);
                titlelayout.setGravity(Gravity.BOTTOM);
                // The background is applied only when it is enabled, so the strip otherwise keeps
                // whatever background it already had.
                if (isShowtitleBackground) {
                    titlelayout.setBackground(gettitleBg());
                }
            } else {
                Util.setVisibility(titleView, GONE);
            }
        }
        // A status of "0" hides the title whatever the data; otherwise showTitle alone decides
        // whether it shows, even with no data.
        if (TextUtils.equals(title_show_status, "0")) {
            Util.setVisibility(titleView, GONE);
        } else if (showTitle) {
            Util.setVisibility(titleView, VISIBLE);
        }
    }

    /**
     * With GradientDrawable's default top-to-bottom orientation, this fades from fully transparent
     * at the top to 0x99-alpha black at the bottom, darkening the area behind the text.
     */
    private int[] colors = new int[]{0x00000000, 0x99000000};

    private GradientDrawable gettitleBg() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadii(corners);
        drawable.setColors(colors);
        return drawable;
    }

    private int imageSpacing;
    // 图片高度差
    private int imageHeightPoor;
    // 图片宽度
    private int imageSideWidth;
    // 侧边图片高度比例
    private float imageSideHeightRate;

    private int indicatorSpace, indicatorDiameter, indicator_select_Diameter, indicator_bottom, titleHeight, slider_item_image_corner;
    private String offColor, onColor;

    // title and indicator
    private TextSwitcher titleView;

    // 指示点,最开始的为默认选中
    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    private boolean pageControl_hidden;
    private Object[] page_indicatorId;
    private ViewGroup indicator_layout;

    @Override
    public void initPageIndicator() {
        // Both guards return early, leaving the points cleared or never built; changPinctureText
        // then has no points to update.
        if (indicator_layout == null) {
            return;
        }
        indicator_layout.removeAllViews();
        mPointViews.clear();
        if (views == null) {
            return;
        }
        // One point per page minus the two extra pages, e.g. 5 views give 3 points; with a single
        // image, views.size() - 2 is -1, so no points are made.
        for (int i = 0; i < views.size() - 2; i++) {
            ImageView pointView = new ImageView(getContext());
            LinearLayout.LayoutParams params;
            if (indicatorStyle == 1) { // style1
                // Style 1 points are a fixed 7x3dp bar, but the first point is still resized below
                // from indicatorDiameter.
                params = new LinearLayout.LayoutParams(SizeUtils.dp2px(7f), SizeUtils.dp2px(3f)); // 点的大小
            } else {
                params = new LinearLayout.LayoutParams(indicatorDiameter, indicatorDiameter); // 点的大小
            }
            params.leftMargin = indicatorSpace; // 设置每个点左、右边距
            params.rightMargin = indicatorSpace;
            Object page_indicate;
            // Example with diameter 10px and selected extra 6px: style 2 gives the first point
            // 16x10, and the other styles give it 16x16.
            if (mPointViews.isEmpty()) { // 如果是第一张
                page_indicate = page_indicatorId[1];
                if (indicatorStyle == 2) { // style2选中时变大（是长方形）
                    params.height = indicatorDiameter;
                    params.width = indicatorDiameter + indicator_select_Diameter;
                } else { // 其他样式直接变大
                    params.height = indicatorDiameter + indicator_select_Diameter; // 设置点选中的大小
                    params.width = indicatorDiameter + indicator_select_Diameter;
                }
            } else {
                page_indicate = page_indicatorId[0]; // 其他默认状态都是第一个id
            }
            // Resource ids go into the image source, while Drawables go into the background,
            // matching how page_indicatorId was filled.
            if (page_indicate instanceof Integer) {
                pointView.setImageResource((int) page_indicate);
            } else if (page_indicate instanceof Drawable) {
                pointView.setBackgroundDrawable((Drawable) page_indicate);
            }
            mPointViews.add(pointView);
            indicator_layout.addView(pointView, params);
        }
    }

    @Override
    public void changPinctureText() {
        super.changPinctureText();
        // Visibility is reapplied on every page change, not just once at setup.
        Util.setVisibility(indicator_layout, pageControl_hidden ? GONE : VISIBLE);
        // realPosition indexes both the indicator points and the trimmed title list below.
        int realPosition = getRealPosition();
        if (sliderDatas != null && sliderDatas.size() > 0 && showTitle) {
            if (titleView != null) {
                SliderDataBean bean = null;
                // sliderDatas is indexed by the raw pager position, not realPosition; when that
                // position is at or past the list end, bean stays null and the title keeps its
                // previous text.
                if (sliderDatas != null && viewPager.getCurrentItem() < sliderDatas.size()) {
                    bean = sliderDatas.get(viewPager.getCurrentItem());
                }
                if (bean != null) {
                    String title = bean.getTitle();
                    titleView.setText(TextUtils.isEmpty(title) ? "" : title);
                }
            }
        } else {
            if (titles != null) {
                if (titleView != null) {
                    if (showTitle) {
                        // Works on a copy so the shared titles list is not changed; dropping the
                        // first entry maps realPosition 0 to titles[1], e.g. [a,b,c,d] with
                        // realPosition 0 shows b.
                        List<String> titles_clone = new ArrayList<>();
                        titles_clone.addAll(titles);
                        if (mCount > 1) {
                            titles_clone.remove(0); // 删除第一个
                        }
                        String title = titles_clone.get(realPosition);
                        titleView.setText(title);
                    }
                }
            }
        }
        // Every pass marks realPosition as selected, then resets every other point to the
        // unselected look and size.
        for (int i = 0; i < mPointViews.size(); i++) {
            // The selected look is applied to realPosition's point on every pass of the loop, not
            // only when i equals realPosition.
            if (page_indicatorId[1] instanceof Integer) {
                mPointViews.get(realPosition).setImageResource((int) page_indicatorId[1]);
            } else if (page_indicatorId[1] instanceof Drawable) {
                mPointViews.get(realPosition).setBackgroundDrawable((Drawable) page_indicatorId[1]);
            }
            if (realPosition != i) {
                if (page_indicatorId[0] instanceof Integer) {
                    mPointViews.get(i).setImageResource((int) page_indicatorId[0]);
                    // Style 1 points go back to the unselected size initPageIndicator gives them.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                    params.width = SizeUtils.dp2px(7f);
                    params.height = SizeUtils.dp2px(3f);
                    mPointViews.get(i).setLayoutParams(params);
                } else if (page_indicatorId[0] instanceof Drawable) {
                    mPointViews.get(i).setBackgroundDrawable((Drawable) page_indicatorId[0]);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                    params.height = indicatorDiameter;
                    params.width = indicatorDiameter;
                    mPointViews.get(i).setLayoutParams(params);
                }
            } else {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPointViews.get(i).getLayoutParams();
                // The selected sizes match what initPageIndicator gives the first point.
                if (indicatorStyle == 2) {
                    params.width = indicatorDiameter + indicator_select_Diameter;
                    params.height = indicatorDiameter;
                } else {
                    params.width = indicatorDiameter + indicator_select_Diameter;
                    params.height = indicatorDiameter + indicator_select_Diameter;
                }
                mPointViews.get(i).setLayoutParams(params);
            }
        }
    }

}
