package com.zenbefen.android.factory.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.library.EventUtil;

/**
 * The end of a site's column for a reader who has not subscribed: its button asks the user center
 * to subscribe to the site.
 */
public class Harvest6ContentFooterViewHolder extends Harvest6BaseHolder {
    public static final String SUBSCRIBE_SIGN = "content_footer_subscribe_sign";
    public static final String SUBSCRIBE_ACTION = "content_footer_subscribe_action";

    public Harvest6ContentFooterViewHolder(Context context, ViewGroup parent) {
        super(context, R.layout.harvest6_content_footer_view, parent);
    }

    @Override
    public void initView() {
        // The layout must hold this button. This replaces the base initView, so a tap on the row
        // itself opens nothing.
        retrieveView(R.id.harvest6_content_footer_subscribe_btn).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Posted without a bundle, so the event names no site.
                EventUtil.getInstance().post(SUBSCRIBE_SIGN, SUBSCRIBE_ACTION, null);
            }
        });
    }

    /**
     * Left empty because the footer shows no item data, and bean stays unset.
     */
    @Override
    public void setData(Harvest6ItemBean bean) {
    }
}
