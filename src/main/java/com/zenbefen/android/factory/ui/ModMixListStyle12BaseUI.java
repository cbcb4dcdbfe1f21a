/*
 * Holds the binding shared by all mixed-list rows. Configuration setters store the sign, the style
 * map and the listeners. assignView wires the taps, setImageSize sizes the picture from the style
 * map, and setData fills the views for one item. setListStyleData must come before setImageSize,
 * which reads the map. setImageSize must come before setData, which loads the picture at imgWidth
 * x imgHeight. Tap handlers read bean and position only when tapped, so they act on the last item
 * bound. A successful subscribe updates the bean's SubscribeBean in place and redraws the button
 * through setSubscribeData.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.adapter.MixList12OnVideoClicker;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.ModMix12Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;

import java.util.Map;

/**
 * A row of the mixed list. Every style shares the title (in the main colour while it is the news
 * being read), picture, source, time and video duration, the tap that opens the content, the
 * close button that removes the row, a tap on a video's picture that plays it in the list, and the
 * site's subscribe button.
 */
public class ModMixListStyle12BaseUI extends RVBaseViewHolder {
    /**
     * Used for navigation, image loading and subscribing.
     */
    protected Context mContext;
    protected String sign;
    protected Map<String, String> listStyleData;
    protected int imgWidth;
    protected int imgHeight;
    /**
     * The current item and its position. setData sets both, setVideoListener also sets position,
     * and the tap handlers read them when tapped.
     */
    protected Mix12Bean bean;
    protected int position;
    /**
     * Not read by the base class; ModMixListStyle12Subscribe's change button calls it.
     */
    protected DoNextListener refreshListener;
    /**
     * Compared against the item's id in setData, so it must be set before setData to affect the
     * title colour.
     */
    private String nowReadNewsId;
    private OnItemRemoveListener removeListener;
    private MixList12OnVideoClicker videoListener;

    public ModMixListStyle12BaseUI(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    protected ModMixListStyle12BaseUI(Context context, int layoutId, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public void setParams(String sign) {
        this.sign = sign;
    }

    public void setListStyleData(Map<String, String> listStyleData) {
        this.listStyleData = listStyleData;
    }

    /**
     * Binds the row's taps.
     */
    public void assignView() {
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Opens the content of the item bound at tap time, passing its module, id, title,
                // source id and outlink to Go2Util.
                Go2Util.goContent(mContext, bean.getModule_id(), bean.getId(), bean.getTitle(), bean.getContent_fromid(),
                        bean.getOutlink());
            }
        });
        View close = retrieveView(R.id.mix12_close);
        // Layouts without a close view skip this. The removal reports position, which must match
        // the item's place in the adapter.
        if (close != null) {
            close.setOnClickListener(v -> removeListener.removeItem(position));
        }
        View image = retrieveView(R.id.mix12_image);
        if (image != null) {
            image.setOnClickListener(v -> {
                // With a video listener and a non-empty video, the picture tap plays in the list.
                // Otherwise it falls through to the row's click and opens the content.
                if (videoListener != null && !Util.isEmpty(bean.getVideo())) {
                    videoListener.onVideoClick(ModMix12Util.getVideoBean(bean, position));
                } else {
                    itemView.performClick();
                }
            });
        }
        View subscribe = retrieveView(R.id.mix12_subscribe);
        if (subscribe != null) {
            subscribe.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    // Passes the row's sign and the item's SubscribeBean to SubscribeActionUtil
                    // along with a callback. Only the success callback acts.
                    SubscribeActionUtil.goSubscribe(mContext, sign, getClass().getName(), bean.getSubscribeBean(), new ISubscribeCallback() {
                        @Override
                        public void startSubscribe(boolean isSubscribe) {
                        }

                        @Override
                        public void subscribeSuccess(boolean isSubscribe, String id) {
                            // Stores "1" or "0" and redraws, so the button changes without
                            // rebinding the row. Start and error leave the state as it was.
                            bean.getSubscribeBean().setIs_subscribe(isSubscribe ? "1" : "0");
                            setSubscribeData(bean);
                        }

                        @Override
                        public void subscribeError(boolean isSubscribe, String id) {
                        }
                    });
                }
            });
        }
    }

    /**
     * A third of the screen wide, as high as the list's card ratio (cardImageScale) makes it.
     */
    public void setImageSize() {
        // Example: with WIDTH 1080 the picture is 360 wide, and with cardImageScale "0.75" it is
        // 270 high. The int cast truncates any fraction.
        imgWidth = Variable.WIDTH / 3;
        // 0.7 is both the default for the style lookup and the fallback given to toFloat.
        imgHeight = (int) (imgWidth * ConvertUtils.toFloat(ConfigureUtils.getMultiValue(listStyleData, "cardImageScale", "0.7"), 0.7f));
        View image = retrieveView(R.id.mix12_image);
        if (image != null) {
            image.getLayoutParams().width = imgWidth;
            image.getLayoutParams().height = imgHeight;
        }
    }

    public void setNowReadNewsId(String id) {
        this.nowReadNewsId = id;
    }

    public void setData(Mix12Bean bean, int position) {
        this.bean = bean;
        this.position = position;
        setTextView(R.id.mix12_title, bean.getTitle());
        // A null id never matches, so such a row always gets the ordinary #333333 colour.
        setTexColor(R.id.mix12_title, bean.getId() != null && bean.getId().equals(nowReadNewsId)
                ? Variable.MAIN_COLOR : Color.parseColor("#333333"));
        setTextViewVisible(R.id.mix12_source, bean.getSource());
        setTextViewVisible(R.id.mix12_time, MXUTimeFormatUtil.getChangeChengTime(bean.getPublish_time()));
        setTextViewVisible(R.id.mix12_duration, ModMix12Util.getVideoDuration(bean));
        // Loads at imgWidth x imgHeight, which are still 0 x 0 if setImageSize has not run.
        if (retrieveView(R.id.mix12_image) != null) {
            ImageLoaderUtil.loadingImg(mContext, bean.getImgUrl(), (ImageView) retrieveView(R.id.mix12_image), imgWidth, imgHeight);
        }
        // Redrawn on every bind so a reused row never shows the previous item's subscribe state.
        setSubscribeData(bean);
    }

    public void setListener(OnItemRemoveListener listener) {
        this.removeListener = listener;
    }

    public void setVideoListener(MixList12OnVideoClicker listener, int position) {
        this.videoListener = listener;
        // Also overwrites position, which both the close tap and the picture tap report.
        this.position = position;
    }

    public void setRefreshListener(DoNextListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Shows the subscribe state of the row's site; rows without a site show no button.
     */
    public void setSubscribeData(Mix12Bean bean) {
        SubscribeBean site = bean.getSubscribeBean();
        // The button is hidden when the item has no site.
        setVisibiity(R.id.mix12_subscribe, site != null);
        if (site != null) {
            // This class itself writes is_subscribe as "1" or "0" after a successful subscribe.
            boolean subscribed = ConvertUtils.toBoolean(site.getIs_subscribe());
            setTextView(R.id.mix12_subscribe, subscribed ? Variable.subscribed_button_title : Variable.subscribe_button_title);
            // Subscribed shows grey #999999; not subscribed shows the main colour.
            setTexColor(R.id.mix12_subscribe, subscribed ? Color.parseColor("#999999") : Variable.MAIN_COLOR);
        }
    }
}
