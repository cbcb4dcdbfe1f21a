/*
 * Lists one live channel's programmes, requested by channel_id, and lets a tap select one. Each
 * JSON entry becomes a PlayBean marked live, its start_time stored both as start time and as
 * stime, and added to programs, the list the adapter was given. A tap selects a programme only
 * when its date and start time is judged started against now, and either canSeeBack is on or its
 * zhi_play is "1".
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenbefen.android.factory.adapter.ModMixMediaStyle1LiveProgramAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.DataConvertUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A live channel's programmes of the day (the channel is the "id" argument). A tap selects a
 * programme that has started when it is on air, or, where the module lets viewers watch past
 * programmes again (attrs/canSeeBack), any programme that has started.
 */
public class ModMixMediaStyle1LiveProgramFragment extends BaseFragment {
    /**
     * Static, so it holds the setting of the fragment created last and can be read from other
     * classes.
     */
    public static boolean canSeeBack;
    private final List<PlayBean> programs = new ArrayList<>();
    private ModMixMediaStyle1LiveProgramAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        canSeeBack = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/canSeeBack", "0"));
        ListView list = new ListView(mContext);
        adapter = new ModMixMediaStyle1LiveProgramAdapter(mContext, programs, module_data);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            PlayBean program = programs.get(position);
            String start = program.getDates() + " " + program.getStart_time();
            // The start is built from dates and start_time in the same minute-precision pattern as
            // the current time, so both compare as yyyy-MM-dd HH:mm.
            boolean started = !DataConvertUtil.compareTime(start, DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm");
            if (started && (canSeeBack || "1".equals(program.getZhi_play()))) {
                adapter.setSelected(position);
            }
        });
        // The channel id from the arguments is appended to the program address as channel_id.
        mDataRequestUtil.request(ConfigureUtils.getUrl(api_data, "program") + "&channel_id=" + bundle.getString("id"), response -> {
            try {
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    PlayBean program = new PlayBean();
                    program.setTitle(JsonUtil.parseJsonBykey(object, "title"));
                    program.setDates(JsonUtil.parseJsonBykey(object, "dates"));
                    program.setStart_time(JsonUtil.parseJsonBykey(object, "start_time"));
                    program.setStime(JsonUtil.parseJsonBykey(object, "start_time"));
                    program.setDisplay(JsonUtil.parseJsonBykey(object, "display"));
                    program.setZhi_play(JsonUtil.parseJsonBykey(object, "zhi_play"));
                    program.setM3u8(JsonUtil.parseJsonBykey(object, "m3u8"));
                    program.setLive(true);
                    programs.add(program);
                }
            } catch (Exception e) {
                // An unreadable entry stops the loop; programmes added before it stay in the list.
                e.printStackTrace();
            }
            // Runs even after a parse error, so whatever was read is still shown.
            adapter.notifyDataSetChanged();
        }, null);
        return list;
    }
}
