/*
 * Lists one channel's program schedule, inflating a new row on every getView call. Each row's mark
 * label and colors come from the program's display flags, a time comparison against the current
 * minute, and whether it is the selected row. The colors of rows that are not selected also follow
 * the fragment's static canSeeBack flag.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenbefen.android.factory.fragment.ModMixMediaStyle1LiveProgramFragment;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.util.DataConvertUtil;

import java.util.List;
import java.util.Map;

public class ModMixMediaStyle1LiveProgramAdapter extends DataListAdapter {

    private Context mContext;
    private List<PlayBean> list;
    private int buttonColor;

    public ModMixMediaStyle1LiveProgramAdapter(Context context, List<PlayBean> list,Map<String ,String> module_data) {
        this.mContext = context;
        this.list = list;
        // The accent for the selected row, read from module attrs, with #ef4850 as the default.
        buttonColor = ConfigureUtils.getMultiColor(module_data,"attrs/button_backgroundcolor","#ef4850");
    }

    @Override
    public int getCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup container) {
        // The recycled view v is not used, so each call inflates a new row.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.mixmedia_program_list_item, null);
        TextView item_time = (TextView) view.findViewById(R.id.item_time);
        TextView item_name = (TextView) view.findViewById(R.id.item_name);
        TextView item_mark = (TextView) view.findViewById(R.id.item_mark);
        PlayBean playBean = list.get(position);
        item_time.setText(playBean.getStime());
        item_name.setText(playBean.getTitle());
        // Built from the date and start time, and compared with now in "yyyy-MM-dd HH:mm" format.
        String startTime = playBean.getDates()+" "+playBean.getStart_time();
        Util.setVisibility(item_mark, View.INVISIBLE);
        // The branch runs when display is not "0" and compareTime returns false for the program
        // start against the current minute. Otherwise the name and time turn grey and the mark
        // stays hidden.
        if(!"0".equals(playBean.getDisplay())&&!DataConvertUtil.compareTime(DataConvertUtil.formatTime(startTime,"yyyy-MM-dd HH:mm"), DataConvertUtil.getNowTime("yyyy-MM-dd HH:mm"), "yyyy-MM-dd HH:mm")){
            // The "living" label appears only when display and zhi_play are both "1".
            if("1".equals(playBean.getDisplay())&&"1".equals(playBean.getZhi_play())){
                Util.setVisibility(item_mark, View.VISIBLE);
                item_mark.setText(mContext.getString(R.string.living));
            }
            // selected is inherited from DataListAdapter. The selected row replaces any label with
            // "playing" and uses buttonColor for the name, time and mark.
            if(selected==position){
                item_mark.setText(mContext.getString(R.string.playing));
                Util.setVisibility(item_mark, View.VISIBLE);
                item_name.setTextColor(buttonColor);
                item_time.setTextColor(buttonColor);
                item_mark.setTextColor(buttonColor);
            }else{
                // Rows that are not selected are darker grey when the fragment's static canSeeBack
                // is true, and lighter grey otherwise.
                if(ModMixMediaStyle1LiveProgramFragment.canSeeBack){
                    item_name.setTextColor(0xff666666);
                    item_time.setTextColor(0xff666666);
                    item_mark.setTextColor(0xff666666);
                }else{
                    item_name.setTextColor(0xffb4b4b4);
                    item_time.setTextColor(0xffb4b4b4);
                    item_mark.setTextColor(0xffb4b4b4);
                }

            }
        }else{
            item_name.setTextColor(0xffb4b4b4);
            item_time.setTextColor(0xffb4b4b4);
        }
        return view;
    }

    @Override
    public List getItems() {
        return list;
    }

    @Override
    public void setSelected(int selected) {
        super.setSelected(selected);
    }

}
