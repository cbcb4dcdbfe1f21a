/*
 * Binds one VodBean per grid cell as a cover image and title, and opens the bean's detail page on
 * tap. Cells are recycled through a ViewHolder kept in the view tag, and each bind installs a new
 * click listener that captures that cell's bean.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;

import java.util.Map;

public class ModMixMediaStyle1VodPlayerGridAdapter extends DataListAdapter {
    private Context mContext;
    private Map<String, String> module_data;
    private String sign;
    private int width;
    private int hight;
    private LinearLayout.LayoutParams params;

    public ModMixMediaStyle1VodPlayerGridAdapter(Context context, Map<String, String> module_data) {
        mContext = context;
        this.module_data = module_data;
        // Module id from "uniqueid", an empty string when absent; goVodPalyer passes it to
        // startDetailActivity.
        sign = ConfigureUtils.getMultiValue(module_data, "uniqueid", "");

        // Half the width left after toDip(31), with height at 0.7526 of it; one LayoutParams
        // instance is shared by every cell's image.
        width = (Variable.WIDTH - Util.toDip(31)) / 2;
        hight = (int) (width * 0.7526);
        params = new LinearLayout.LayoutParams(width, hight);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_vod_play_header_grid_item, null);
            holder.image_iv = (ImageView) view.findViewById(R.id.image_iv);
            holder.title_tv = (TextView) view.findViewById(R.id.title_tv);

            // Size is applied only when a cell is first inflated; recycled cells keep it.
            holder.image_iv.setLayoutParams(params);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final VodBean bean = (VodBean) items.get(position);
        holder.title_tv.setText(bean.getTitle());

        ImageLoaderUtil.loadingImg(mContext, bean.getIndexpic(), holder.image_iv, Util.toDip(width), Util.toDip(hight));
        view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Uses the captured bean, since cells here are not tagged with their bean.
                goVodPalyer(bean);
            }
        });

        return view;
    }

    /**
     * A null bean ends the call; otherwise the id and the bean go into a Bundle passed to
     * Go2Util.startDetailActivity with sign and "ModMixMediaStyle1Detail3".
     */
    protected void goVodPalyer(VodBean bean) {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putSerializable("vod_bean", bean);
        Go2Util.startDetailActivity(mContext, sign, "ModMixMediaStyle1Detail3", null, bundle);

    }

    static class ViewHolder {
        private ImageView image_iv;
        private TextView title_tv;
    }

}
