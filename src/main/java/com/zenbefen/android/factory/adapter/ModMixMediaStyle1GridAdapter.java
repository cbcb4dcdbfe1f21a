/*
 * Shows live channels as grid tiles with a logo, the current program, the channel name and an
 * audio or video mark. The image size is computed once in the constructor and shared by every
 * tile. Tapping a tile opens either the live interactive page or the Detail1 page, chosen by the
 * module's attrs/isInteract flag.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.MixMediaBean;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.service.AudioService;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SharedPreferenceService;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.HashMap;
import java.util.Map;

public class ModMixMediaStyle1GridAdapter extends DataListAdapter {

    private Context mContext;
    private RelativeLayout.LayoutParams imagepar;
    private String isInteract;
    private int picWidth;
    private int picHeight;

    private Map<String, String> module_data;
    public ModMixMediaStyle1GridAdapter(Context context, Map<String, String> moduleData) {
        super();
        mContext = context;
        module_data = moduleData;
        // Screen width minus the spacing, split into three columns, with the height at 0.7 of the
        // width. For example, if WIDTH is 1080 and Util.toDip(34) returns 102, picWidth is 326 and
        // picHeight is 228.
        picWidth = (Variable.WIDTH - Util.toDip(34))/3;
        picHeight = (int) (picWidth*0.7);
        imagepar = new RelativeLayout.LayoutParams(picWidth, picHeight);
        // Defaults to "0", which gives the Detail1 route on click.
        isInteract = ConfigureUtils.getMultiValue(moduleData,"attrs/isInteract","0");
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A recycled view reuses its tagged holder. The shared LayoutParams instance is set only
        // when a view is first inflated.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_header_grid_item, null);
            holder.mixmedia_header_grid_item_image = view.findViewById(R.id.mixmedia_header_grid_item_image);
            holder.mixmedia_header_grid_item_curname = view.findViewById(R.id.mixmedia_header_grid_item_curname);
            holder.mixmedia_header_grid_item_name = view.findViewById(R.id.mixmedia_header_grid_item_name);
            holder.mixmedia_header_grid_item_mark = view.findViewById(R.id.mixmedia_header_grid_item_mark);
            holder.mixmedia_header_grid_item_image.setLayoutParams(imagepar);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final MixMediaBean bean = (MixMediaBean) items.get(position);
        holder.mixmedia_header_grid_item_curname.setText(bean.getProgram());
        holder.mixmedia_header_grid_item_name.setText(bean.getName());
        ImageLoaderUtil.loadingImgWithOutAnim(mContext, bean.getLogo(),
                holder.mixmedia_header_grid_item_image, picWidth, picHeight);
        // Audio-only beans show play_icon2 only while AudioService is playing in "live" mode and
        // the stored live_play_id equals the bean id. Any other audio bean shows play_icon, and
        // non-audio beans show the video icon.
        if (ConvertUtils.toBoolean(bean.getAudio_only())) {
            if (AudioService.playing
                    && TextUtils.equals("live", AudioService.MODE)) {
                if (TextUtils.equals(bean.getId(), SharedPreferenceService.getInstance(mContext).get("live_play_id" , "")
                )) {
                    ThemeUtil.setImageResource(mContext, holder.mixmedia_header_grid_item_mark,
                            R.drawable.mixmedia_audio_play_icon2);
                } else {
                    ThemeUtil.setImageResource(mContext, holder.mixmedia_header_grid_item_mark,
                            R.drawable.mixmedia_audio_play_icon);
                }
            } else {
                ThemeUtil.setImageResource(mContext, holder.mixmedia_header_grid_item_mark,
                        R.drawable.mixmedia_audio_play_icon);
            }

        } else {
            ThemeUtil.setImageResource(mContext, holder.mixmedia_header_grid_item_mark,
                    R.drawable.mixmedia_video_play_icon);
        }
        // The listener is set again on each getView so that a recycled view opens the bean it
        // currently shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                Map<String, String> params = new HashMap<>();
                params.put("id" ,bean.getId());
                params.put("isAudio" ,bean.getAudio_only());
                // Both routes carry the bean id, the isAudio flag and the outlink. The detail
                // route joins the module uniqueid with "ModMixMediaStyle1Detail1".
                if(ConvertUtils.toBoolean(isInteract)){
                    Go2Util.goLiveInteractive(mContext , module_data.get("uniqueid") ,params , null ,bean.getOutlink());
                }else{
                    Go2Util.goTo(mContext, Go2Util.join(module_data.get("uniqueid")
                                    , "ModMixMediaStyle1Detail1"
                            , params)
                            , bean.getOutlink(), "", null);
                }

            }
        });
        return view;
    }

    class ViewHolder {
        ImageView mixmedia_header_grid_item_image;
        TextView mixmedia_header_grid_item_curname;
        TextView mixmedia_header_grid_item_name;
        ImageView mixmedia_header_grid_item_mark;
    }

}
