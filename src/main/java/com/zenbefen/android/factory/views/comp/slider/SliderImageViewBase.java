package com.zenbefen.android.factory.views.comp.slider;

import android.content.Context;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.bean.SliderDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A slider of pictures. With more than one slide it pages round: the slides stand between a copy of
 * the last one and a copy of the first one, so setTitles and setHeadItems put those copies in
 * (setHeadItems into the caller's own list, whose indices then match the slider's items).
 */
public abstract class SliderImageViewBase extends RelativeLayout {
    protected Map<String, String> module_data;
    protected int width;
    protected int height;
    protected List<String> titles;
    protected List<SliderDataBean> sliderDatas;
    protected ArrayList<SliderImageViewItem> views;
    protected int mCount;
    /**
     * The slide shown first.
     */
    protected int startPosition;

    public SliderImageViewBase(Context context) {
        super(context);
    }

    public void setAttr(Context context, Map<String, String> moduleData, int width, int height) {
        this.module_data = moduleData;
        this.width = width;
        this.height = height;
    }

    public void setPageIndicator(int position) {
        this.startPosition = position;
    }

    public void setTitles(List<String> titles) {
        // Copied, so the caller's titles list is left unchanged.
        this.titles = new ArrayList<>(titles);
        wrap(this.titles);
    }

    public void setHeadItems(List<MXUDataBean> items) {
        // Changes the caller's list in place, so it must be mutable. A second call wraps it again.
        wrap(items);
        sliderDatas = new ArrayList<>();
        for (MXUDataBean item : items) {
            SliderDataBean slide = new SliderDataBean();
            slide.setTitle(item.getTitle());
            sliderDatas.add(slide);
        }
    }

    /**
     * For example, [A, B, C] becomes [C, A, B, C, A], while lists of zero or one item stay as they
     * are. first is taken before the insert because afterwards get(0) returns the copy of the last
     * item.
     */
    private static <T> void wrap(List<T> list) {
        if (list.size() > 1) {
            T first = list.get(0);
            list.add(0, list.get(list.size() - 1));
            list.add(first);
        }
    }

    /**
     * Makes the slider's items, imagesSize slides plus the copies; the callback fills each.
     */
    public abstract void setImages(int imagesSize, LoadImageCallback loadImageCallback);

    public abstract void show(Context context);
}
