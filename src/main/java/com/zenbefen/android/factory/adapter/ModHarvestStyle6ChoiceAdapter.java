/*
 * Lists subscription sources, each row showing an avatar, a name, a brief and a subscribe button
 * whose look follows the source's is_subscribe value. Tapping the row opens the source's detail
 * page with its site and sort ids. Tapping the button sends the current subscribe state to
 * SubscribeActionUtil.goSubscribe; on success the bean is updated and the whole list is rebound,
 * so showSubscribeView redraws the button.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.graphics.Color;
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

public class ModHarvestStyle6ChoiceAdapter extends BaseSimpleRecycleAdapter<RVBaseViewHolder> {

    /**
     * sign is passed to the detail page and, together with className, to the subscribe action.
     */
    private String sign, className;

    public ModHarvestStyle6ChoiceAdapter(Context context, String sign, String className) {
        super(context);
        this.sign = sign;
        this.className = className;
    }

    @Override
    public RVBaseViewHolder getViewHolder(View v) {
        return new RVBaseViewHolder(v);
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean pauseOnScroll) {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.harvest6_choice_item_layout, parent, false);
        return new RVBaseViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean pauseOnScroll) {
        super.onBindViewHolder(holder, position, pauseOnScroll);

        // Items are cast to SubscribeBean, so the list must hold only that type.
        final SubscribeBean subscribeBean = (SubscribeBean) items.get(position);
        // The avatar is loaded at 44 dp square, with ImageLoaderUtil.default_avatar passed as the
        // default image.
        holder.setImageView(R.id.harvest5_choice_item_civ, subscribeBean.getIndexpic(), SizeUtils.dp2px(44), SizeUtils.dp2px(44), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.harvest5_choice_item_name_tv, subscribeBean.getName());
        holder.setTextView(R.id.harvest5_choice_item_brief_tv, subscribeBean.getBrief());
        showSubscribeView(holder, subscribeBean);

        // Both listeners are set again on every bind, so a recycled row acts on the bean it
        // currently shows.
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("id", subscribeBean.getSite_id());
                bundle.putString("sort_id", subscribeBean.getSort_id());
                Go2Util.startDetailActivity(mContext, sign, "ModHarvestStyle6UserCenter", null, bundle);
            }
        });
        holder.retrieveView(R.id.harvest5_choice_item_subscribe_tv).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign);
                bundle.putString("className", className);
                bundle.putString("id", subscribeBean.getSite_id());
                // The current state is read with ConvertUtils.toBoolean from the string
                // is_subscribe value and sent under the key isSubsbried.
                bundle.putBoolean("isSubsbried", ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()));
                // On success the row takes the new state, so the next tap sends the opposite action.
                SubscribeActionUtil.goSubscribe(mContext, bundle, new ISubscribeCallback() {
                    @Override
                    public void subscribeSuccess(boolean state, String id) {
                        subscribeBean.setIs_subscribe(state ? "1" : "0");
                        // notifyDataSetChanged rebinds every visible row, which is what repaints
                        // this button in its new state.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void startSubscribe(boolean state) {

                    }

                    // On error the bean is left unchanged, so the button keeps its earlier text
                    // and colours.
                    @Override
                    public void subscribeError(boolean state, String id) {

                    }
                });
            }
        });

    }

    /**
     * 根据订阅信息进行不同的状态设置
     */
    private void showSubscribeView(RVBaseViewHolder holder, SubscribeBean subscribeBean) {
        // A value of "0" or an empty value gives the unsubscribed style:
        // Variable.subscribe_button_title in the main colour, on white with a 1 dp main-colour
        // border and an 11.5 dp corner radius. Any other value, such as "1", gives
        // Variable.subscribed_button_title in gray #999999 with a gray border.
        if (TextUtils.equals("0", subscribeBean.getIs_subscribe()) || Util.isEmpty(subscribeBean.getIs_subscribe())) {
            holder.setTextView(R.id.harvest5_choice_item_subscribe_tv, Variable.subscribe_button_title);
            holder.setTexColor(R.id.harvest5_choice_item_subscribe_tv, Variable.MAIN_COLOR);
            holder.retrieveView(R.id.harvest5_choice_item_subscribe_tv).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), Color.WHITE, SizeUtils.dp2px(1), Variable.MAIN_COLOR));
        } else {
            holder.setTextView(R.id.harvest5_choice_item_subscribe_tv, Variable.subscribed_button_title);
            holder.setTexColor(R.id.harvest5_choice_item_subscribe_tv, ColorUtil.getColor("#999999"));
            holder.retrieveView(R.id.harvest5_choice_item_subscribe_tv).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), Color.WHITE, SizeUtils.dp2px(1), ColorUtil.getColor("#999999")));
        }
    }
}
