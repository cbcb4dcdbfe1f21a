/*
 * Reuses the base row on the mix12_subscribe layout. It adds a change button that calls
 * refreshListener.doNext, and after the base bind it replaces the title with the site's name and
 * loads the site logo. setRefreshListener must come before any tap on change. Every item bound
 * here needs a SubscribeBean, because setData reads it directly.
 */
package com.zenbefen.android.factory.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;

/**
 * The fused subscribe block: a site to subscribe to, with a button that asks for another one.
 */
public class ModMixListStyle12Subscribe extends ModMixListStyle12BaseUI {

    public ModMixListStyle12Subscribe(Context context, ViewGroup parent) {
        super(context, R.layout.mix12_subscribe, parent);
    }

    @Override
    public void assignView() {
        super.assignView();
        retrieveView(R.id.mix12_change).setOnClickListener(v -> refreshListener.doNext());
    }

    @Override
    public void setData(Mix12Bean bean, int position) {
        super.setData(bean, position);
        setTextView(R.id.mix12_title, bean.getSubscribeBean().getName());
        ImageLoaderUtil.loadingImg(mContext, bean.getSubscribeBean().getIndexpic(), (ImageView) retrieveView(R.id.mix12_site_logo),
                ImageLoaderUtil.default_avatar);
    }
}
