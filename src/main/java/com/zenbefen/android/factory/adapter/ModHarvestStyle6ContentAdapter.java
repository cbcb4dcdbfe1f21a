/*
 * Shows harvest content items in a recycler list, building each row's holder by reflection from a
 * class name chosen by the item's cssid. getAdapterItemViewType parses the cssid into the view
 * type. getViewHolder tries a footer holder for type 100, then Harvest6ContentViewHolder plus the
 * type, then Harvest6ContentViewHolder2. onBindViewHolderAction pushes the adapter's settings and
 * the item into the holder.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.views.Harvest6BaseHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;

import java.lang.reflect.Constructor;
import java.util.Map;

public class ModHarvestStyle6ContentAdapter extends BaseSimpleSmartRecyclerAdapter<Harvest6ItemBean, Harvest6BaseHolder> {

    /**
     * View type that selects Harvest6ContentFooterViewHolder; it is compared after conversion to
     * int.
     */
    public static final String SUBSCRIBE_TYPE = "100";
    private Map<String, String> module_data;
    private String sign, className;
    private boolean showSubscribeTextView = true;

    public ModHarvestStyle6ContentAdapter(Context context, Map<String, String> module_data, String sign, String className) {
        super(context);
        this.module_data = module_data;
        this.sign = sign;
        this.className = className;
    }

    public void setShowSubscribeTextView(boolean showSubscribeTextView) {
        this.showSubscribeTextView = showSubscribeTextView;
    }

    @Override
    public Harvest6BaseHolder getViewHolder(View v) {
        return new Harvest6BaseHolder(mContext, v);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        Harvest6ItemBean bean = items.get(position);
        if (!TextUtils.isEmpty(bean.getCssid())) {
            // The cssid must be a decimal integer string, since Integer.parseInt throws
            // NumberFormatException otherwise; an empty or null cssid gives type 2.
            return Integer.parseInt(bean.getCssid());
        } else {
            return 2;
        }
    }

    @Override
    public Harvest6BaseHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pauseOnScroll) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Harvest6BaseHolder holder, int position, boolean pauseOnScroll) {
        super.onBindViewHolder(holder, position, pauseOnScroll);
        onBindViewHolderAction(holder, position);
    }

    public void onBindViewHolderAction(Harvest6BaseHolder holder, int position) {
        // Settings are pushed before initView, cssid and module data before setImageSize and
        // setData, and resetView runs last; an exception skips the remaining steps and is only
        // printed.
        try {
            Harvest6ItemBean bean = items.get(position);
            holder.setSign(sign);
            holder.setClassName(className);
            holder.setShowSubscribeTextView(showSubscribeTextView);
            holder.initView();
            holder.setCssid(bean.getCssid());
            holder.setModuleData(module_data);
            holder.setImageSize();
            holder.setData(bean);
            holder.resetView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Harvest6BaseHolder getViewHolder(ViewGroup parent, int viewType) {
        Harvest6BaseHolder holder = null;
        // For example, cssid "100" gives the footer holder, cssid "7" gives
        // Harvest6ContentViewHolder7 if that class can be built, and an empty cssid gives type 2
        // and so Harvest6ContentViewHolder2 directly. If the footer class cannot be built, type
        // 100 falls through to Harvest6ContentViewHolder100 and then to the default.
        if (viewType == ConvertUtils.toInt(SUBSCRIBE_TYPE)) {
            holder = (Harvest6BaseHolder) getInstance(
                    "com.zenbefen.android.factory.views.Harvest6ContentFooterViewHolder",
                    new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
        }
        if (holder == null) {
            holder = (Harvest6BaseHolder) getInstance(
                    "com.zenbefen.android.factory.views.Harvest6ContentViewHolder" + viewType,
                    new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
        }

        if (holder == null) {
            // 找不到对应样式时使用默认样式
            holder = (Harvest6BaseHolder) getInstance(
                    "com.zenbefen.android.factory.views.Harvest6ContentViewHolder2",
                    new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
        }
        return holder;
    }

    /**
     * Returns a new instance through the public constructor with the given parameter types, or
     * null after printing the stack trace when the class, the constructor or the call fails.
     */
    public Object getInstance(String className, Class[] classes, Object[] params) {
        Class cls = null;
        Object object = null;
        try {
            cls = Class.forName(className);
            Constructor constructor = cls.getConstructor(classes);
            object = constructor.newInstance(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }

}
