/*
 * Feeds a grid of module entries, each shown as an icon, a name and a divider line under it.
 * appendData hands over the list, and getView fills one cell per entry, reusing cell views through
 * a ViewHolder kept in the view's tag. A tap on a cell records the module as a recent service,
 * posts an event so the recent-service view can refresh, logs an analytics event keyed by the
 * module id, then navigates to the module. Any exception during the tap is printed and shown in a
 * toast rather than thrown.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.ModuleBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.CustomToast;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.tsz.afinal.db.FinalDb;

public class Apps13ServiceGridAdapter extends BaseAdapter {
    private List<ModuleBean> modules;
    private Context mContext;
    private FinalDb fdb;

    public Apps13ServiceGridAdapter(Context context, FinalDb fdb) {
        this.mContext = context;
        this.fdb = fdb;
    }

    /**
     * Replaces the held list with the given one, held by reference rather than copied; a null
     * argument is ignored and the previous list stays.
     */
    public void appendData(List moduleBeanList) {
        if (moduleBeanList == null) {
            return;
        }
        modules = moduleBeanList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Returns 0 until appendData has supplied a list.
        return modules == null ? 0 : modules.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.apps13_item_item_layout, null);

            holder.apps13_item_item_view = (LinearLayout) convertView.findViewById(R.id.apps13_item_item_view);
            holder.apps13_item_item_img = (ImageView) convertView.findViewById(R.id.apps13_item_item_img);
            holder.apps13_item_item_title_tv = (TextView) convertView.findViewById(R.id.apps13_item_item_title_tv);
            holder.apps13_item_item_line = convertView.findViewById(R.id.apps13_item_item_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every four entries are treated as one row, and the divider is hidden on each cell of the
        // last row. With 8 entries, lines is 2 and 8 % 4 is 0, so cells 4 to 7 hide it; with 10
        // entries, lines is 2 and the remainder is 2, so only cells 8 and 9 hide it.
        int lines = modules.size() / 4;
        // 最后一行的分割线隐藏
        if (modules.size() <= 4) {
            // Four or fewer entries fill at most one row, so no cell shows a divider.
            Util.setVisibility(holder.apps13_item_item_line, View.GONE);
        } else {
            if (modules.size() % 4 == 0) {
                if (position + 1 > 4 * (lines - 1)) {
                    Util.setVisibility(holder.apps13_item_item_line, View.GONE);
                } else {
                    Util.setVisibility(holder.apps13_item_item_line, View.VISIBLE);
                }
            } else {
                if (position + 1 > 4 * lines) {
                    Util.setVisibility(holder.apps13_item_item_line, View.GONE);
                } else {
                    Util.setVisibility(holder.apps13_item_item_line, View.VISIBLE);
                }
            }
        }
        final ModuleBean moduleBean = modules.get(position);
        Util.setText(holder.apps13_item_item_title_tv, moduleBean.getName());
        // The icon is requested at 40 dp square, converted to pixels.
        ImageLoaderUtil.loadingImg(mContext, moduleBean.getIcon(), holder.apps13_item_item_img,
                Util.dip2px(40), Util.dip2px(40));

        // The bean is stored in the tag so the listener can read it back from the clicked view.
        holder.apps13_item_item_view.setTag(moduleBean);
        holder.apps13_item_item_view.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                ModuleBean bean = (ModuleBean) v.getTag();
                try {
                    // 添加最近服务
                    Apps13ModuleUtil.addRecentlyService(fdb, bean);
                    // 收到最近服务被添加的事件响应，则通知最近服务view做相应更新
                    EventUtil.getInstance().post("ModAppsStyle13", "service_add_recently", true);

                    String analy_id = bean.getModule_id();

                    MobclickAgent.onEvent(mContext, analy_id);
                    Go2Util.goTo(mContext, Go2Util.join(moduleBean.getModule_id(), "", null),
                            moduleBean.getOutlink(), "", null);
                } catch (Exception e) {
                    e.printStackTrace();
                    CustomToast.showToast(mContext, "goWhich Error : " + e, 100);
                }
            }
        });
        return convertView;
    }

    public class ViewHolder {
        LinearLayout apps13_item_item_view;
        ImageView apps13_item_item_img;
        TextView apps13_item_item_title_tv;
        View apps13_item_item_line;
    }
}
