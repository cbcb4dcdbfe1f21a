/*
 * Binds recommended subscription sources (SubscribeBean) with an avatar, a name, a brief and a
 * subscribe button. A bind with payloads only restyles the subscribe button from the bean's
 * is_subscribe value, so a partial update can refresh the subscribe state without reloading the
 * rest of the row. A bind without payloads goes through the full bind. Tapping a row opens the
 * source's user center with its site id and sort id. Tapping the button sends the current state to
 * SubscribeActionUtil.goSubscribe.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.List;

public class ModHarvestStyle6RecommendSubscribeListAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    /**
     * Sign and className are passed unchanged to the user center page and to the subscribe action
     * bundle.
     */
    private String sign;
    private String className;

    public ModHarvestStyle6RecommendSubscribeListAdapter(Context mContext, String sign, String className) {
        super(mContext);
        this.sign = sign;
        this.className = className;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View itemView) {
        return new RVBaseViewHolder(itemView);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        // Inflates against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.harvest6_recommend_subscribe_list_item_layout, parent, false);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, List<Object> payloads) {
        // getStart() is the offset of the first data item. On the payload path, position 3 with a
        // start of 1 reads items.get(2).
        int starLocation = getStart();
        boolean headerOrFooter = isHeader(position) || isFooter(position);
        // Header and footer positions are not bound on either path.
        if (headerOrFooter)
            return;
        if (payloads.isEmpty()) {
            // Empty payloads fall back to the base two-argument bind, which does the full row
            // bind.
            onBindViewHolder(holder, position);
        } else {
            SubscribeBean subscribeBean = (SubscribeBean) items.get(position - starLocation);
            showSubscribeView(holder, subscribeBean);
        }
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        SubscribeBean subscribeBean = (SubscribeBean) items.get(position);
        // The avatar is requested at 44x44 dp, with ImageLoaderUtil.default_avatar as the
        // fallback.
        holder.setImageView(R.id.harvest5_recommend_subscribe_list_civ, subscribeBean.getIndexpic(), SizeUtils.dp2px(44),
                SizeUtils.dp2px(44), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.harvest5_recommend_subscribe_list_name_tv, subscribeBean.getName());
        holder.setTextView(R.id.harvest5_recommend_subscribe_list_brief_tv, subscribeBean.getBrief());
        showSubscribeView(holder, subscribeBean);

        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", subscribeBean.getSite_id());
                // sort_id is passed alongside the site id; the rank and home adapters send only
                // the id.
                bundle.putString("sort_id", subscribeBean.getSort_id());
                Go2Util.startDetailActivity(mContext, sign, "ModHarvestStyle6UserCenter", null, bundle);
            }
        });

        holder.retrieveView(R.id.harvest5_recommend_subscribe_list_subscribe_tv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign);
                bundle.putString("className", className);
                bundle.putString("id", subscribeBean.getSite_id());
                // The string is_subscribe is turned into the current state with
                // ConvertUtils.toBoolean before being handed to goSubscribe.
                bundle.putBoolean("isSubsbried", ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()));
                SubscribeActionUtil.goSubscribe(mContext, bundle, new ISubscribeCallback() {
                    @Override
                    public void startSubscribe(boolean isSubsbried) {

                    }

                    @Override
                    public void subscribeSuccess(boolean isSubsbried, String msg) {

                    }

                    @Override
                    public void subscribeError(boolean isSubsbried, String msg) {

                    }
                });
            }
        });

    }

    /**
     * A value of "0", null or empty counts as unsubscribed and gets the subscribe title in
     * Variable.MAIN_COLOR. Any other value, such as "1", gets the subscribed title in grey
     * #999999. Both states use the same 11.5 dp rounded shape with a 1 dp stroke.
     */
    private void showSubscribeView(RVBaseViewHolder holder, SubscribeBean subscribeBean) {
        if (TextUtils.equals("0", subscribeBean.getIs_subscribe()) || Util.isEmpty(subscribeBean.getIs_subscribe())) {
            holder.setTextView(R.id.harvest5_recommend_subscribe_list_subscribe_tv, Variable.subscribe_button_title);
            holder.setTexColor(R.id.harvest5_recommend_subscribe_list_subscribe_tv, Variable.MAIN_COLOR);
            holder.retrieveView(R.id.harvest5_recommend_subscribe_list_subscribe_tv)
                    .setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), -1, SizeUtils.dp2px(1), Variable.MAIN_COLOR));
        } else {
            holder.setTextView(R.id.harvest5_recommend_subscribe_list_subscribe_tv, Variable.subscribed_button_title);
            holder.setTexColor(R.id.harvest5_recommend_subscribe_list_subscribe_tv, ColorUtil.getColor("#999999"));
            holder.retrieveView(R.id.harvest5_recommend_subscribe_list_subscribe_tv)
                    .setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), -1, SizeUtils.dp2px(1), ColorUtil.getColor("#999999")));
        }
    }
}
