/*
 * Lays out VodBean items two to a row, each row holding two cells of cover image and title, and
 * opens a detail page when a cell is tapped. getCount turns the item count into a row count, and
 * getView maps row p to items 2p and 2p+1, hiding the second cell when the row has only one item.
 * Each cell's LinearLayout carries its bean as its view tag, which the click listener reads back
 * and passes to goVodPalyer.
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

public class ModMixMediaStyle1VodDetailAdapter extends DataListAdapter {
    private Context mContext;
    private Map<String, String> module_data;
    /**
     * Module id read from the "uniqueid" key, null when absent; goVodPalyer builds the navigation
     * target from it.
     */
    private String sign;
    private int width;
    private int hight;
    private LinearLayout.LayoutParams params;

    public ModMixMediaStyle1VodDetailAdapter(Context context, Map<String, String> module_data) {
        mContext = context;
        this.module_data = module_data;
        sign = ConfigureUtils.getMultiValue(module_data, "uniqueid", null);

        // Cell width is half of the screen width left after subtracting toDip(31), and height
        // keeps a 0.7526 ratio: if Variable.WIDTH minus toDip(31) is 987, width is 493 and hight
        // is (int)(493 * 0.7526) = 371.
        width = (Variable.WIDTH - Util.toDip(31)) / 2;
        hight = (int) (width * 0.7526);
        // One LayoutParams instance is shared by both image views of every inflated row.
        params = new LinearLayout.LayoutParams(width, hight);
    }

    // Two items per row
    @Override
    public int getCount() {
        // Rounds the half up: 5 items give (5 - 1) / 2 + 1 = 3 rows and 4 items give 2, while the
        // empty check keeps 0 items at 0 rows, since (0 - 1) / 2 + 1 would be 1.
        return items.size() == 0 ? 0 : (items.size() - 1) / 2 + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View item;
        // Views are looked up and sized only for a freshly inflated row; recycled rows take the
        // holder back from the view tag.
        if (convertView == null) {
            holder = new ViewHolder();
            item = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_vod_detail_list_item, null);
            holder.mixmedia_vod_detail_list_item_layout01 = (LinearLayout) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_layout01);
            holder.mixmedia_vod_detail_list_item_image01 = (ImageView) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_image01);
            holder.mixmedia_vod_detail_list_item_title01 = (TextView) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_title01);
            holder.mixmedia_vod_detail_list_item_layout02 = (LinearLayout) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_layout02);
            holder.mixmedia_vod_detail_list_item_image02 = (ImageView) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_image02);
            holder.mixmedia_vod_detail_list_item_title02 = (TextView) item
                    .findViewById(R.id.mixmedia_vod_detail_list_item_title02);

            holder.mixmedia_vod_detail_list_item_image01.setLayoutParams(params);
            holder.mixmedia_vod_detail_list_item_image02.setLayoutParams(params);

            item.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            item = convertView;
        }
        // Index of the first item in this row.
        int t = position * 2;
        try {
            // Picks the single-item case: with 5 items, 5 / 2 = 2, so row 2 shows only item 4;
            // with 1 item, 1 / 2 = 0 makes row 0 single. For an even count no valid row matches,
            // so every row takes the pair branch.
            if (position == items.size() / 2 || items.size() / 2 == 0) {
                final VodBean bean1 = (VodBean) items.get(t);
                holder.mixmedia_vod_detail_list_item_title01.setText(bean1.getTitle());
                ImageLoaderUtil.loadingImg(mContext, bean1.getIndexpic(), holder.mixmedia_vod_detail_list_item_image01,
                        Util.toDip(width), Util.toDip(hight));

                holder.mixmedia_vod_detail_list_item_layout01.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the empty cell's space in the layout.
                holder.mixmedia_vod_detail_list_item_layout02.setVisibility(View.INVISIBLE);

                holder.mixmedia_vod_detail_list_item_layout01.setTag(bean1);
                // Clearing the tag matters on recycled rows, where the hidden cell would otherwise
                // keep an earlier row's bean; goVodPalyer ignores the null.
                holder.mixmedia_vod_detail_list_item_layout02.setTag(null);

            } else {
                final VodBean bean1 = (VodBean) items.get(t);
                final VodBean bean2 = (VodBean) items.get(t + 1);
                holder.mixmedia_vod_detail_list_item_title01.setText(bean1.getTitle());
                holder.mixmedia_vod_detail_list_item_title02.setText(bean2.getTitle());

                ImageLoaderUtil.loadingImg(mContext, bean1.getIndexpic(), holder.mixmedia_vod_detail_list_item_image01,
                        Util.toDip(width), Util.toDip(hight));
                ImageLoaderUtil.loadingImg(mContext, bean2.getIndexpic(), holder.mixmedia_vod_detail_list_item_image02,
                        Util.toDip(width), Util.toDip(hight));

                holder.mixmedia_vod_detail_list_item_layout01.setVisibility(View.VISIBLE);
                holder.mixmedia_vod_detail_list_item_layout02.setVisibility(View.VISIBLE);

                holder.mixmedia_vod_detail_list_item_layout01.setTag(bean1);
                holder.mixmedia_vod_detail_list_item_layout02.setTag(bean2);
            }
        } catch (Exception e) {
        }

        // Listeners are replaced on every bind and read the bean from the tapped view's tag at
        // click time rather than capturing it.
        holder.mixmedia_vod_detail_list_item_layout01.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                VodBean bean = (VodBean) v.getTag();
                goVodPalyer(bean);
            }
        });
        holder.mixmedia_vod_detail_list_item_layout02.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                VodBean bean = (VodBean) v.getTag();
                goVodPalyer(bean);
            }
        });


        return item;
    }

    /**
     * Does nothing for a null bean, as on the hidden cell of a single-item row. Otherwise packs
     * the bean's id and the bean itself into a Bundle and passes it to Go2Util.goTo with a target
     * joined from sign and "ModMixMediaStyle1Detail3" and the bean's outlink.
     */
    protected void goVodPalyer(VodBean bean) {
        if (bean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putSerializable("vod_bean", bean);
        Go2Util.goTo(mContext, Go2Util.join(sign, "ModMixMediaStyle1Detail3", null), bean.getOutlink(), "", bundle);
    }

    /**
     * Holds the six views looked up once per inflated row.
     */
    static class ViewHolder {
        private LinearLayout mixmedia_vod_detail_list_item_layout01;
        private ImageView mixmedia_vod_detail_list_item_image01;
        private TextView mixmedia_vod_detail_list_item_title01;
        private LinearLayout mixmedia_vod_detail_list_item_layout02;
        private ImageView mixmedia_vod_detail_list_item_image02;
        private TextView mixmedia_vod_detail_list_item_title02;
    }

}
