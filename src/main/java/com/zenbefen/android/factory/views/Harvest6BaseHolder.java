/*
 * Binds a Harvest6ItemBean to a recycler row. setData fills the title, source, time, picture,
 * video mark and subscribe text, and skips the picture and subscribe parts where the layout has no
 * such view. initView wires taps that read the bound bean, so setData must run before any tap
 * arrives. The subscribe tap hands sign, className and the item's site to SubscribeActionUtil with
 * a callback that does nothing, so the row's text changes only when setSubscribeData runs again.
 * Subclasses pick the layout and may override initView, setData and resetView.
 */
package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.Map;

/**
 * A row of the subscription platform's content lists. Every style shares the title, the source
 * (the item's site), the relative time, the site's subscribe text and the tap that opens the
 * content; the picture (harvest5_index_iv), where a style has one, is loaded at imgWidth x
 * imgHeight.
 */
public class Harvest6BaseHolder extends RVBaseViewHolder {
    protected Context mContext;
    /**
     * Picture size in pixels, 110 x 75 dp converted when the holder is built; subclasses may
     * change it before setImageSize or setData run.
     */
    protected int imgWidth = SizeUtils.dp2px(110);
    protected int imgHeight = SizeUtils.dp2px(75);
    protected String sign;
    protected String className;
    protected String cssid;
    protected Map<String, String> module_data;
    /**
     * When false, setSubscribeData hides the subscribe text even for items that have a site.
     */
    private boolean showSubscribeTextView = true;
    /**
     * The bound item; it is null until setData, and the tap listeners read it when tapped, not
     * when bound.
     */
    private Harvest6ItemBean bean;

    public Harvest6BaseHolder(Context context, int layoutId, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public Harvest6BaseHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setShowSubscribeTextView(boolean show) {
        this.showSubscribeTextView = show;
    }

    public void setCssid(String cssid) {
        this.cssid = cssid;
    }

    public void setModuleData(Map<String, String> moduleData) {
        this.module_data = moduleData;
    }

    /**
     * Binds the taps: the row opens the content, the subscribe text toggles the item's site.
     */
    public void initView() {
        // bean is read at tap time, so a recycled row opens whichever item was bound to it last.
        itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Go2Util.goContent(mContext, bean.getModule_id(), bean.getId(), bean.getTitle(), bean.getContent_fromid(),
                        bean.getOutlink());
            }
        });
        View subscribe = retrieveView(R.id.harvest5_subscribe_tv);
        if (subscribe != null) {
            subscribe.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View view) {
                    // The callback ignores every outcome; this holder does not update the
                    // subscribe text itself after the toggle.
                    SubscribeActionUtil.goSubscribe(mContext, sign, className, bean.getSubscribeBean(), new ISubscribeCallback() {
                        @Override
                        public void startSubscribe(boolean isSubscribe) {
                        }

                        @Override
                        public void subscribeSuccess(boolean isSubscribe, String id) {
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
     * Gives the picture view the style's size.
     */
    public void setImageSize() {
        View picture = retrieveView(R.id.harvest5_index_iv);
        if (picture != null) {
            // Edits the view's current layout params in place; the new size shows at the row's
            // next layout.
            picture.getLayoutParams().width = imgWidth;
            picture.getLayoutParams().height = imgHeight;
        }
    }

    public void setData(Harvest6ItemBean bean) {
        this.bean = bean;
        setTextView(R.id.harvest5_title_tv, bean.getTitle());
        SubscribeBean site = bean.getSubscribeBean();
        // The site's name wins over the item's own source: a site named "Daily" shows "Daily",
        // while a null site or one with an empty name shows bean.getSource().
        setTextViewVisible(R.id.harvest5_source_tv, site != null && !Util.isEmpty(site.getName()) ? site.getName() : bean.getSource());
        setTextViewVisible(R.id.harvest5_time_tv, MXUTimeFormatUtil.getChangeChengTime(bean.getPublish_time()));
        // Layouts without a picture skip loading. The size is applied only when imgWidth and
        // imgHeight are both above 0.
        if (retrieveView(R.id.harvest5_index_iv) != null) {
            setImageView(R.id.harvest5_index_iv, bean.getImgUrl(), imgWidth, imgHeight);
        }
        // The video mark shows only when the item's video value is not empty.
        setVisibiity(R.id.harvest5_video_iv, !Util.isEmpty(bean.getVideo()));
        setSubscribeData(bean);
    }

    /**
     * Shows the site's subscribe state; rows whose item has no site show none.
     */
    public void setSubscribeData(Harvest6ItemBean bean) {
        SubscribeBean site = bean.getSubscribeBean();
        // The text shows only when the flag is on, the item has a site and the site id is not
        // empty.
        boolean show = showSubscribeTextView && site != null && !Util.isEmpty(site.getSite_id());
        setVisibiity(R.id.harvest5_subscribe_tv, show);
        if (show) {
            // The toggle in goSubscribe reads the same is_subscribe value, so the text matches the
            // action a tap performs: grey for subscribed, the main colour otherwise.
            boolean subscribed = ConvertUtils.toBoolean(site.getIs_subscribe());
            setTextView(R.id.harvest5_subscribe_tv, subscribed ? Variable.subscribed_button_title : Variable.subscribe_button_title);
            setTexColor(R.id.harvest5_subscribe_tv, subscribed ? ColorUtil.getColor("#999999") : Variable.MAIN_COLOR);
        }
    }

    /**
     * After the data: styles adjust their views here.
     */
    public void resetView() {
    }

    /**
     * A tap on the video mark goes to the listener, with the row's position as the mark's tag.
     */
    public void setVideoListener(OnClickEffectiveListener listener, int position) {
        View video = retrieveView(R.id.harvest5_video_iv);
        if (video != null && listener != null) {
            // The tag lets one shared listener tell which row's mark was tapped.
            video.setTag(position);
            video.setOnClickListener(listener);
        }
    }

    public void setImageView(int id, String url, int width, int height) {
        // loadingImg ignores a null view, so an id the layout lacks loads nothing.
        ImageLoaderUtil.loadingImg(mContext, url, (ImageView) retrieveView(id), ImageLoaderUtil.loading_400, width, height);
    }
}
