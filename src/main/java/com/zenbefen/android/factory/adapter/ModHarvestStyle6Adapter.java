/*
 * Shows harvest items in a recycler list, where each item's cssid selects a holder class that is
 * created by reflection. getAdapterItemViewType maps the cssid to a view type, getViewHolder turns
 * that type into a class name and falls back to Harvest6ViewHolder1 when the class cannot be
 * built, and onBindViewHolderAction pushes the adapter's settings and the item into the holder. A
 * partial refresh that carries payloads updates only the item's subscribe state.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.views.Harvest6BaseHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;

public class ModHarvestStyle6Adapter extends BaseSimpleSmartRecyclerAdapter<Harvest6ItemBean, Harvest6BaseHolder> {

    private Map<String, String> module_data;
    private OnClickEffectiveListener listener;
    private String sign, className;
    /**
     * Passed to every holder on bind, so a change takes effect for rows bound afterwards.
     */
    private boolean showSubscribeTextView = true;

    public ModHarvestStyle6Adapter(Context context, Map<String, String> module_data, String sign, String className) {
        super(context);
        this.module_data = module_data;
        this.sign = sign;
        this.className = className;
    }

    public void setVideoPlayListener(OnClickEffectiveListener listener) {
        this.listener = listener;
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
            // cssid 1, 2 and 4 share type 1, cssid 3 gives type 2 and cssid 5 gives type 3; an
            // empty cssid or any other value gives type 0.
            switch (ConvertUtils.toInt(bean.getCssid())) {
                case 1:
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 1;
                case 5:
                    return 3;
                default:
                    return 0;
            }
        }
        return 0;
    }

    @Override
    public Harvest6BaseHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pauseOnScroll) {
        return getViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(Harvest6BaseHolder holder, int position, List<Object> payloads) {
        int header = getStart();
        // Header and footer rows are left alone. With no payloads the whole item is rebound;
        // otherwise the header count is subtracted from the position to find the item, and only
        // its subscribe data is set.
        if (isHeader(position) || isFooter(position)) {
            return;
        } else if (payloads.isEmpty()) {//无局部刷新时,直接刷新全部
            onBindViewHolder(holder, position);
        } else {
            Harvest6ItemBean bean = items.get(position - header);
            holder.setSubscribeData(bean);//订阅独立更新
        }
    }

    @Override
    public void onBindViewHolder(Harvest6BaseHolder holder, int position, boolean pauseOnScroll) {
        super.onBindViewHolder(holder, position, pauseOnScroll);
        onBindViewHolderAction(holder, position);
    }

    public void onBindViewHolderAction(Harvest6BaseHolder holder, int position) {
        // The holder is configured in a fixed order: settings before initView, cssid and module
        // data before setImageSize and setData, then resetView and the video listener. Any
        // exception stops the remaining steps and is only printed, leaving the row partly bound.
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
            holder.setVideoListener(listener, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public Harvest6BaseHolder getViewHolder(ViewGroup parent, int viewType) {
        // For example, cssid 3 gives type 2 and the class Harvest6ViewHolder2; when that class
        // cannot be built, getInstance returns null and Harvest6ViewHolder1 is built instead.
        Harvest6BaseHolder holder = (Harvest6BaseHolder) getInstance(
                "com.zenbefen.android.factory.views.Harvest6ViewHolder" + viewType,
                new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
        if (holder == null) {
            // 找不到对应样式时使用默认样式
            holder = (Harvest6BaseHolder) getInstance(
                    "com.zenbefen.android.factory.views.Harvest6ViewHolder1",
                    new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
        }
        return holder;
    }

    /**
     * Loads the named class and calls its public constructor with the given parameter types; any
     * failure, such as a missing class or constructor, is printed and yields null.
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
