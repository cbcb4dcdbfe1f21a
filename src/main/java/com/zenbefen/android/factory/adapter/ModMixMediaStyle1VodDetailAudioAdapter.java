/*
 * Shows one row per VodBean in an audio program list, marks the row that is currently playing and
 * turns taps into play events. A row counts as playing when the "vod_play_name" and "vod_play_url"
 * values in SharedPreferenceService equal this adapter's program and the bean's video url;
 * "audio_play_state" then picks a still pause icon or an animated marker. Taps post PLAY_ACTION
 * with the bean through EventUtil under the module's sign, and getPosition reports the last row
 * found playing during binding.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SharedPreferenceService;

import java.util.Map;

public class ModMixMediaStyle1VodDetailAudioAdapter extends DataListAdapter {
    private Context mContext;
    private String program;
    private String sign;
    /**
     * Starts at -1 and is only assigned inside getView and never reset, so it keeps the last
     * matching position bound and stays -1 until a match is bound.
     */
    private int cur_pos = -1;
    private SharedPreferenceService mSharedPreferenceService;
    private int buttonColor;
    public static String PLAY_ACTION = "mixmedia_vod_play_audio";

    public ModMixMediaStyle1VodDetailAudioAdapter(Context context, Map<String, String> map, String program) {
        mContext = context;
        this.program = program;
        mSharedPreferenceService = SharedPreferenceService.getInstance(context);
        sign = ConfigureUtils.getMultiValue(map, "uniqueid", null);
        // Accent for the playing row's text, read from attrs/button_backgroundcolor with #ef4850
        // as the default.
        buttonColor = ConfigureUtils.getMultiColor(map, "attrs/button_backgroundcolor", "#ef4850");
    }

    /**
     * Converts milliseconds to minutes and seconds marked with prime and double-prime signs plus a
     * trailing space, adding an hours field only from one hour up: 185000 gives "03′05″ ", and
     * 3725000 gives 3725 s, so "01:02′05″ ".
     */
    public static String generateTime(long time) {
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        return hours > 0 ? String
                .format("%02d:%02d" + "\u2032" + "%02d" + "\u2033" + " ", hours, minutes, seconds) : String.format("%02d" + "\u2032" + "%02d" + "\u2033" + " ", minutes, seconds);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row gets its
        // own holder.
        ViewHolder holder = new ViewHolder();
        View item = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_vod_detail_audio_program_item, null);
        holder.program_name = (TextView) item.findViewById(R.id.program_name);
        holder.program_time = (TextView) item.findViewById(R.id.program_time);
        holder.program_play_marker = (ImageView) item.findViewById(R.id.program_play_marker);

        // Fixed row height of toDip(46).
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.toDip(46));
        item.setLayoutParams(params);
        holder.program_name.setMaxWidth(Variable.WIDTH - Util.toDip(120));

        final VodBean bean = (VodBean) items.get(position);
        String vod_name = mSharedPreferenceService.get("vod_play_name", "");
        String vod_url = mSharedPreferenceService.get("vod_play_url", "");

        // Highlight the item that is currently playing
        if (TextUtils.equals(vod_name, program) && TextUtils.equals(vod_url, bean.getVideo())) {
            cur_pos = position;
            String audio_state = mSharedPreferenceService.get("audio_play_state", "");
            // Only the exact stored state "pause" shows the still pause icon; any other value,
            // including an empty one, shows the animated marker.
            if (TextUtils.equals(audio_state, "pause")) {
                ThemeUtil.setImageResource(mContext, holder.program_play_marker, R.drawable.mixmedia_audio_pause);
            } else {
                ThemeUtil.setGifResource(mContext, holder.program_play_marker, R.raw.mixmedia_audio_isliving);
            }

            holder.program_name.setTextColor(buttonColor);
            holder.program_time.setTextColor(buttonColor);
            holder.program_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            holder.program_name.setEllipsize(TextUtils.TruncateAt.END);
            holder.program_name.setFocusableInTouchMode(false);
            holder.program_name.setTextColor(0xff333333);
            holder.program_time.setTextColor(0xff999999);
            ThemeUtil.setImageResource(mContext, holder.program_play_marker, R.drawable.mixmedia_audio_play_icon3);
        }
        holder.program_name.setText(bean.getTitle());
        // The duration string is parsed by ConvertUtils.toLong and formatted by generateTime.
        holder.program_time.setText(generateTime(ConvertUtils.toLong(bean.getDuration())));
        item.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Posts the bean captured at bind time.
                EventUtil.getInstance().post(sign, PLAY_ACTION, bean);
            }
        });

        return item;
    }

    class ViewHolder {
        TextView program_name;
        TextView program_time;
        ImageView program_play_marker;
    }

    public int getPosition() {
        return cur_pos;
    }
}
