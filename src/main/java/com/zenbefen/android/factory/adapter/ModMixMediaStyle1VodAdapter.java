/*
 * Shows VodBean items two per row. Row p holds items 2p and 2p+1, and the right cell is hidden
 * when it has no item. Cell size, the update date switch and the detail route all come from module
 * data read in the constructor. Tapping a cell opens either a configured URL or the Detail2
 * activity.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;

import java.util.Map;

public class ModMixMediaStyle1VodAdapter extends DataListAdapter {

    private Context mContext;
    private int width;
    private int height;

    private Map<String, String> module_data;
    private String goToVodDetailUrl;
    private String sign;

    private Boolean showUpdateDate;

    public ModMixMediaStyle1VodAdapter(Context context, Map<String, String> moduleData) {
        super();
        mContext = context;
        module_data = moduleData;
        sign = ConfigureUtils.getMultiValue(module_data, "uniqueid", "");
        // Half of the screen width after the spacing, with the height at 0.695652 of the width.
        // For example, if WIDTH is 1080 and dip2px(29.5f) returns 89, width is 495 and height 344.
        width = (Variable.WIDTH - Util.dip2px(29.5f)) / 2;
        height = (int) (width * 0.695652);
        goToVodDetailUrl = ConfigureUtils.getMultiValue(module_data, "attrs/goToVodDetailUrl", "");
        // Update dates show unless the module sets attrs/showUpdateDate to a false value; the
        // default is "1".
        showUpdateDate = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data,
                "attrs/showUpdateDate", "1"));
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_list_item,null);
            holder.mixmedia_list_item4_audio_layout1=(RelativeLayout)view.findViewById(R.id.mixmedia_list_item4_audio_layout1);
            holder.mixmedia_list_item4_audio_image1=(ImageView)view.findViewById(R.id.mixmedia_list_item4_audio_image1);
            holder.mixmedia_list_item4_audio_name1 = (TextView) view.findViewById(R.id.mixmedia_list_item4_audio_name1);
            holder.mixmedia_list_item4_audio_biref1=(TextView)view.findViewById(R.id.mixmedia_list_item4_audio_biref1);

            holder.mixmedia_list_item4_audio_layout2=(RelativeLayout)view.findViewById(R.id.mixmedia_list_item4_audio_layout2);
            holder.mixmedia_list_item4_audio_image2=(ImageView)view.findViewById(R.id.mixmedia_list_item4_audio_image2);
            holder.mixmedia_list_item4_audio_name2 = (TextView) view.findViewById(R.id.mixmedia_list_item4_audio_name2);
            holder.mixmedia_list_item4_audio_biref2=(TextView)view.findViewById(R.id.mixmedia_list_item4_audio_biref2);
            // One LayoutParams instance is shared by both images of a newly inflated row.
            RelativeLayout.LayoutParams imageParam=new RelativeLayout.LayoutParams(width, height);
            holder.mixmedia_list_item4_audio_image1.setLayoutParams(imageParam);
            holder.mixmedia_list_item4_audio_image2.setLayoutParams(imageParam);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Row position maps to a pair of items: row 2 uses items 4 and 5.
        final int index1 = position*2;
        final int index2 = index1+1;

        final VodBean bean01 = (VodBean) items.get(index1);
        ImageLoaderUtil.loadingImgWithOutAnim(mContext, bean01.getIcon(),
                holder.mixmedia_list_item4_audio_image1, width, height);
        holder.mixmedia_list_item4_audio_name1.setText(bean01.getName());
        holder.mixmedia_list_item4_audio_biref1.setText(mContext.getString(R.string.update_to)+bean01.getUpdated_at());
        holder.mixmedia_list_item4_audio_layout1.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                goVodDetail(bean01);
            }
        });

        // INVISIBLE rather than GONE, so a lone left cell keeps its half width.
        if(index2 < items.size()){
            Util.setVisibility(holder.mixmedia_list_item4_audio_layout2, View.VISIBLE);
            final VodBean bean02 = (VodBean) items.get(index2);
            ImageLoaderUtil.loadingImgWithOutAnim(mContext, bean02.getIcon(),
                    holder.mixmedia_list_item4_audio_image2, width, height);
            holder.mixmedia_list_item4_audio_name2.setText(bean02.getName());
            holder.mixmedia_list_item4_audio_biref2.setText(mContext.getString(R.string.update_to)+bean02.getUpdated_at());
            holder.mixmedia_list_item4_audio_layout2.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    goVodDetail(bean02);
                }
            });
        }else{
            Util.setVisibility(holder.mixmedia_list_item4_audio_layout2, View.INVISIBLE);
        }

        // Applied on every bind, so recycled rows also follow the configuration.
        holder.mixmedia_list_item4_audio_biref2.setVisibility(showUpdateDate?View.VISIBLE:View.GONE);
        holder.mixmedia_list_item4_audio_biref1.setVisibility(showUpdateDate?View.VISIBLE:View.GONE);

        return view;
    }

    class ViewHolder {
        RelativeLayout mixmedia_list_item4_audio_layout1 ;
        ImageView mixmedia_list_item4_audio_image1;
        TextView mixmedia_list_item4_audio_name1;
        TextView mixmedia_list_item4_audio_biref1 ;

        RelativeLayout mixmedia_list_item4_audio_layout2 ;
        ImageView mixmedia_list_item4_audio_image2;
        TextView mixmedia_list_item4_audio_name2;
        TextView mixmedia_list_item4_audio_biref2 ;
    }

    @Override
    public int getCount() {
        // Rounds up: 5 items give 3 rows, and the last row has only index 4, so its right cell is
        // hidden.
        return items.size()%2==0?items.size()/2:items.size()/2+1;
    }

    /**
     * With goToVodDetailUrl configured, the bean id is sent as column_id to that URL. Otherwise
     * the id and name open ModMixMediaStyle1Detail2 under the module sign.
     */
    private void goVodDetail(VodBean bean){
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(goToVodDetailUrl)) {
            bundle.putString("column_id", bean.getId());
            Go2Util.goTo(mContext, "", goToVodDetailUrl, "", bundle);
        } else {
            bundle.putString("id", bean.getId());
            bundle.putString("name", bean.getName());
            Go2Util.startDetailActivity(mContext, sign, "ModMixMediaStyle1Detail2",
                    null, bundle);
        }
    }
}
