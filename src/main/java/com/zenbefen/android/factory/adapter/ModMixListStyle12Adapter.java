/*
 * Shows Mix12Bean rows in a RecyclerView. Each appended page has positioned ad beans spliced into
 * it, and each bean maps to a numeric view type that selects the row UI class. Rows are created
 * through a switch, then by reflection on a class name, and finally with ModMixListStyle12UI2 as
 * the fallback. The sign and list style data are copied into a holder only when it is created,
 * while the read news id and the listeners are pushed on every bind. Removal from inside a row
 * goes through the adapter's own listener, which shifts positions by the header count before
 * notifying.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RequiresApi;

import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.interfaces.DoNextListener;
import com.zenbefen.android.factory.interfaces.OnItemRemoveListener;
import com.zenbefen.android.factory.listener.OnWindowVisibilityChangedListener;
import com.zenbefen.android.factory.ui.ModMixListStyle12BaseUI;
import com.zenbefen.android.factory.ui.ModMixListStyle12Subscribe;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI11;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI2;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI4;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ModMixListStyle12Adapter extends BaseSimpleRecycleAdapter<ModMixListStyle12BaseUI> {


    private boolean showAnimation = false;
    /**
     * Ads are kept with absolute target positions. appendData sorts this list in place and splices
     * it into each page, and it tolerates a null list set through setAdBeans.
     */
    private ArrayList<Mix12Bean> adBeans = new ArrayList<>();
    private Map<String, String> listStyleData;
    private String sign;

    private MixList12OnVideoClicker listener;
    private DoNextListener refreshListener;
    private OnWindowVisibilityChangedListener onWindowVisibilityChangedListener;


    /**
     * Passed to every holder on bind. After finishNewsRead clears it, holders bound later receive
     * null.
     */
    private String mNowReadNewsId;

    public ModMixListStyle12Adapter(Context context){
       super(context);
    }

    public OnWindowVisibilityChangedListener getOnWindowVisibilityChangedListener() {
        return onWindowVisibilityChangedListener;
    }

    @Override
    public ModMixListStyle12BaseUI getViewHolder(View view) {
        return new ModMixListStyle12BaseUI(mContext, view);
    }

    public void setVideoPlayListener(MixList12OnVideoClicker listener) {
        this.listener = listener;
    }

    public void setRefreshListener(DoNextListener listener){
        refreshListener = listener;
    }

    /**
     * Returns null for a position out of range instead of throwing. The position indexes items
     * directly, with no header offset.
     */
    public Mix12Bean getItemBean(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return (Mix12Bean) items.get(position);
    }

    public void setParams(String sign) {
        this.sign = sign;
    }

    public void setListStyleData(Map<String, String> listStyleData) {
        this.listStyleData = listStyleData;
    }

    public void setNowReadNewsId(String id){
        mNowReadNewsId = id;
    }

    public void finishNewsRead(){
        if(!TextUtils.isEmpty(mNowReadNewsId)){
            mNowReadNewsId = null;
        }

    }

    /**
     * Inserts beans at position but reports beans.size() + counts rows as inserted, so counts
     * must be the number of extra rows that are not in the list itself.
     */
    public void appendPreData(int position, int counts, ArrayList beans) {
        if (beans == null) {
            return;
        }

        items.addAll(position, beans);
        notifyItemRangeInserted(position, beans.size() + counts);
    }

    @Override
    public void appendData(ArrayList beans) {
        if (beans == null) {
            return;
        }
        // The number of items already shown is the offset of this page, so each ad position counts
        // from the start of the whole list.
        int counts = getAdapterItemCount();
        try {
            if (adBeans != null) {
                // Ads are inserted in ascending position order so that each insertion shifts only
                // the beans after it, which leaves every ad at its absolute index.
                Collections.sort(adBeans, new Comparator<Mix12Bean>() {
                    @Override
                    public int compare(Mix12Bean o1, Mix12Bean o2) {
                        return o1.getAdPos() - o2.getAdPos();
                    }
                });
                for (int i = 0; i < adBeans.size(); i++) {
                    Mix12Bean bean = adBeans.get(i);
                    int pos = bean.getAdPos();
                    // Example with counts 10 and a page of 5 beans: ad pos 8 is skipped because it
                    // falls in an earlier page (9 >= 8). Ad pos 12 goes into the page at index 2,
                    // and ad pos 16 is dropped because 15 < 16. beans grows after each insert, so
                    // a later ad can fit where it first would not.
                    if (beans.size() + counts >= pos) {
                        if (counts - 1 >= pos) {
                        } else {
                            beans.add(pos - counts, bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the page is still added, possibly with only the ads
            // inserted before the failure.
            e.printStackTrace();
        }

        items.addAll(beans);
        notifyDataSetChanged();
    }

    public void removeTopData(int position) {
        // Removes without any notify call, so the caller has to notify the adapter.
        items.remove(position);
    }

    @Override
    public int getAdapterItemViewType(int position) {
        // Example mappings: a fuse bean gives 1000, and an empty cssid gives 6 for
        // "is_from_youliao" or 2 otherwise. "module" gives 14 and "toutiao" gives 101; any other
        // cssid is parsed as an int, so "35" gives 35 and text that is not a number gives 2.
        Mix12Bean bean = (Mix12Bean) items.get(position);
        String cssid = bean.getCssid();
        if (bean.isFuse()) {
            return 1000;
        }
        if (Util.isEmpty(cssid)) {
            if (TextUtils.equals("is_from_youliao", bean.getFrom())) {
                return 6;
            }
            return 2;
        }

        if ("module".equals(cssid)) {
            return 14;
        }else if ("toutiao".equals(cssid)) {
            return 101;
        }

        return ConvertUtils.toInt(cssid, 2);

    }

    @Override
    public ModMixListStyle12BaseUI onCreateViewHolder(ViewGroup parent, int viewType, boolean useHeader) {
        ModMixListStyle12BaseUI holder = null;

        switch (viewType) {
            case 35:
            case 36:
            case 37:
                holder = new ModMixListStyle12UI4(mContext, parent, String.valueOf(viewType));
                break;
            case 101:
                holder = new ModMixListStyle12UI11(mContext, parent);
                // Only the listener of the most recently created type-101 holder is kept, and each
                // new one replaces the last.
                onWindowVisibilityChangedListener=((ModMixListStyle12UI11)holder).getOnWindowVisibilityChangedListener();
                break;
            case 1000:
                holder = new ModMixListStyle12Subscribe(mContext, parent);
                break;
            default:
                try {
                    // Other types load a class named ModMixListStyle12UI plus the type number
                    // through a (Context, ViewGroup) constructor, so type 14 gives
                    // ModMixListStyle12UI14. Any failure leaves holder null.
                    holder = (ModMixListStyle12BaseUI) Util.getInstance("com.zenbefen.android.factory.ui.ModMixListStyle12UI" + viewType,
                            new Class[]{Context.class, ViewGroup.class}, new Object[]{mContext, parent});
                }catch (Exception e) {
                    holder = null;
                    e.printStackTrace();
                }
                break;
        }
        if (holder == null) {
            holder = new ModMixListStyle12UI2(mContext, parent);
        }
        // These values are applied once per holder. Setter calls made after a row is created reach
        // only rows created later.
        holder.setParams(sign);
        holder.setListStyleData(listStyleData);
        holder.assignView();
        holder.setImageSize();
        return holder;
    }

    /**
     * Runs the base bind first, then the animation, then the bean and listeners. Here position
     * indexes items directly.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onBindViewHolder(ModMixListStyle12BaseUI holder, int position, boolean useHeader) {
        super.onBindViewHolder(holder, position, useHeader);
        startAnimation(holder, position);
        Mix12Bean bean = (Mix12Bean) items.get(position);
        holder.setNowReadNewsId(mNowReadNewsId);
        holder.setData(bean, position);
        holder.setListener(itemRemoveListener);
        holder.setVideoListener(listener, position);
        holder.setRefreshListener(refreshListener);
    }

    @Override
    public void onBindViewHolder(final ModMixListStyle12BaseUI holder, int position, List<Object> payloads) {
        int headerCount = getStart();
        holder.setNowReadNewsId(mNowReadNewsId);
        // Header and footer rows skip the bean binding. An empty payload does a full bind, and a
        // payload only refreshes the subscribe data, with the header count subtracted to index
        // items.
        if (!isHeader(position) && !isFooter(position)) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
            } else {
                holder.setSubscribeData((Mix12Bean) items.get(position - headerCount));
            }
        }
    }

    public void setShowAnimation(boolean show) {
        showAnimation = show;
    }

    /**
     * 适配订阅刷新动画
     */
    private void startAnimation(ModMixListStyle12BaseUI holder, int position) {
        if (!showAnimation) {
            return;
        }
        // Row 0 only fades in and fires the start listener. Other rows also slide down from 50dp
        // above. While showAnimation is true, this runs on every bind, including rows that come
        // back into view on scroll.
        if (position == 0) {
            if (onAnimationStartListener != null) {
                onAnimationStartListener.onAnimationStart();
            }
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().alpha(1f).setDuration(400).start();
        } else {
            holder.itemView.setTranslationY(-SizeUtils.dp2px(50));
            holder.itemView.setAlpha(0f);
            holder.itemView.animate().translationY(0).alpha(1f).setDuration(400).start();
        }
    }

    /**
     * 动画开始监听器
     */
    public interface OnAnimationStartListener {
        void onAnimationStart();
    }

    private OnAnimationStartListener onAnimationStartListener;

    public void setOnAnimationStartListener(OnAnimationStartListener onAnimationStartListener) {
        this.onAnimationStartListener = onAnimationStartListener;
    }

    private OnItemRemoveListener itemRemoveListener = new OnItemRemoveListener() {

        // The position is an index into items, and the adapter positions add getStart. Example
        // with getStart 1, removing 3 from 6 items: notifyItemRemoved(4), then
        // notifyItemRangeChanged(4, 2) so the rows after it rebind with their new positions. The
        // range change is skipped when the last item was removed.
        public void removeItem(int position){
            items.remove(position);
            notifyItemRemoved(position+getStart());
            if (position!=items.size()){
                notifyItemRangeChanged(position+getStart(), items.size()-position);
            }
        }

    };

    /**
     * 按位置插入列表的广告集合
     */
    public ArrayList<Mix12Bean> getAdBeans() {
        return adBeans;
    }

    /**
     * The list is held as passed and is sorted in place by appendData.
     */
    public void setAdBeans(ArrayList<Mix12Bean> adBeans) {
        this.adBeans = adBeans;
    }
}
