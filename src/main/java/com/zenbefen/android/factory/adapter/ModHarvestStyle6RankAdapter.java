/*
 * Binds a ranked list of Harvest6ItemBean authors. Each row shows a rank number, a picture, the
 * author name, a line with the article count, and a subscribe button when the layout has one. The
 * constructor reads the module configuration for sign once. rankListStyle chooses between two row
 * layouts, and a harvest6_rank_grid_style map, when it is non-empty, replaces the default
 * paddings, picture size and font sizes. onBindViewHolder then applies those sizes to each row
 * through setGridParam. Tapping a row opens the author's user center. Tapping the button hands the
 * site id and the current state to SubscribeActionUtil.goSubscribe, and showSubscribeView styles
 * the button for the subscribed or unsubscribed state.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.ui.theme.util.MapUtils;
import com.zenbefen.android.factory.util.ColorUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ShapeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.NoPaddingTextView;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.Map;

public class ModHarvestStyle6RankAdapter extends BaseSimpleSmartRecyclerAdapter<Harvest6ItemBean, RVBaseViewHolder> {

    private String sign;
    /**
     * Style overrides parsed from the harvest6_rank_grid_style string; an empty map means the
     * layout XML sizes are used unchanged.
     */
    private Map<String, String> mGridStyleData;
    /**
     * Paddings and picture sizes from here on are in dp and go through Util.dip2px; the two font
     * sizes go to holder.setTextSize.
     */
    private int mContentTopDistance = 20;
    private int mContentBottomDistance = 20;
    private int mTitleFontSize = 15;
    private int mSubTitleFontSize = 12;
    private int mIndexPicWidth = 75;
    private int mIndexPicHeight = 75;
    private int mIndexPicBottomMargin = 15;
    private String className;
    /**
     * 1 selects harvest6_rank_layout2; 0, the default, or any other value selects
     * harvest6_rank_layout1.
     */
    private int listItemStyle = 0;
    private Map<String, String> moduleData;

    public ModHarvestStyle6RankAdapter(Context mContext, String sign, String className) {
        super(mContext);
        this.sign = sign;
        this.moduleData = ConfigureUtils.getModuleData(sign);
        this.className = className;
        listItemStyle = ConfigureUtils.getMultiNum(moduleData, "attrs/rankListStyle", 0);

        // Each key below is looked up in the parsed map. The same default is given both as the
        // value for a missing key and as the fallback to ConvertUtils.toInt, so a missing
        // titleFontSize gives 15.
        String structOfGrid = ConfigureUtils.getMultiValue(moduleData, "attrs/harvest6_rank_grid_style", "");
        this.mGridStyleData = ConfigureUtils.toMap(structOfGrid);
        if (judgeGridStyleNullable(mGridStyleData)) {
            this.mContentTopDistance = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "contentTopDistance", "20"),20);
            this.mContentBottomDistance = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "contentBottomDistance", "20"),20);
            this.mTitleFontSize = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "titleFontSize", "15"),15);
            this.mSubTitleFontSize = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "subTitleFontSize", "12"),12);
            this.mIndexPicWidth = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "indexPicWidth", "75"),75);
            this.mIndexPicHeight = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "indexPicHeight", "75"),75);
            this.mIndexPicBottomMargin = ConvertUtils.toInt(ConfigureUtils.getMultiValue(mGridStyleData, "indexPicBottomMargin", "15"),15);
        }
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType, boolean isItem) {
        int layoutId = R.layout.harvest6_rank_layout1;
        if (listItemStyle == 1) {
            layoutId = R.layout.harvest6_rank_layout2;
        }
        View view = LayoutInflater.from(mContext).inflate(layoutId, null);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        Harvest6ItemBean itemBean = getItem(position);
        // Grid sizes are applied on every bind, because recycled rows need them set again, but
        // only when the override map is non-empty.
        if (judgeGridStyleNullable(mGridStyleData)) {
            setGridParam(holder);
        }
        // retrieveView is null-checked, so a layout without the rank tag still binds. The first
        // row shows "1".
        NoPaddingTextView noPaddingTextView = (NoPaddingTextView) holder.retrieveView(R.id.harvest6_rank_tag);
        if (noPaddingTextView != null)
            noPaddingTextView.setText(String.valueOf(position + 1));

        ImageView imageView = (ImageView) holder.retrieveView(R.id.harvest6_rank_indexpic);
        // The picture is requested at the configured size, which is 75x75 dp when nothing is
        // overridden.
        ImageLoaderUtil.loadingImg(mContext, itemBean.getImgUrl(), imageView, Util.dip2px(mIndexPicWidth), Util.dip2px(mIndexPicHeight));

        holder.setTextView(R.id.harvest6_rank_title, itemBean.getName());
        // The article count is wrapped in fixed leading and trailing text.
        holder.setTextView(R.id.harvest6_rank_brief, "已发表文章" + itemBean.getArticle_num() + "条");
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", itemBean.getSite_id());
                Go2Util.startDetailActivity(mContext, sign, "ModHarvestStyle6UserCenter", null, bundle);
            }
        });

        // The subscribe button is optional per layout; without it, no state is shown and no
        // listener is set.
        TextView tv_subscribe = (TextView) holder.retrieveView(R.id.harvest6_rank_subscribe);
        if (tv_subscribe != null) {
            showSubscribeView(holder, itemBean.isIs_subscribe());
            tv_subscribe.setOnClickListener(new OnClickEffectiveListener() {
                @Override
                public void onClickEffective(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("sign", sign);
                    bundle.putString("className", className);
                    // The site id and the current subscribe state are sent under the keys "id" and
                    // "isSubsbried", alongside the adapter's sign and className.
                    bundle.putString("id", itemBean.getSite_id());
                    bundle.putBoolean("isSubsbried", itemBean.isIs_subscribe());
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

    }

    /**
     * Sets the container's top and bottom padding, and the picture's width, height and bottom
     * margin by changing its existing RelativeLayout.LayoutParams. It then sets the title and
     * brief font sizes. It assumes the container and the picture exist in the inflated layout.
     */
    private void setGridParam(RVBaseViewHolder holder) {
        RelativeLayout container = (RelativeLayout) holder.retrieveView(R.id.rl_harvest6_rank_container);
        container.setPadding(0, Util.dip2px(mContentTopDistance), 0, Util.dip2px(mContentBottomDistance));

        ImageView mIndexPic = (ImageView) holder.retrieveView(R.id.harvest6_rank_indexpic);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIndexPic.getLayoutParams();
        layoutParams.width = Util.dip2px(mIndexPicWidth);
        layoutParams.height = Util.dip2px(mIndexPicHeight);
        layoutParams.bottomMargin = Util.dip2px(mIndexPicBottomMargin);

        holder.setTextSize(R.id.harvest6_rank_title, mTitleFontSize);
        holder.setTextSize(R.id.harvest6_rank_brief, mSubTitleFontSize);
    }

    /**
     * Both branches use the same shape: an 11.5 dp radius, -1 as the second argument and a 1 dp
     * stroke. Subscribed rows get the subscribed title in grey #999999; the others get the
     * subscribe title, with text and stroke in Variable.MAIN_COLOR.
     */
    private void showSubscribeView(RVBaseViewHolder holder, boolean isSubscribed) {
        if (isSubscribed) {
            holder.setTextView(R.id.harvest6_rank_subscribe, Variable.subscribed_button_title);
            holder.setTexColor(R.id.harvest6_rank_subscribe, ColorUtil.getColor("#999999"));
            holder.retrieveView(R.id.harvest6_rank_subscribe).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f), -1,
                    SizeUtils.dp2px(1), ColorUtil.getColor("#999999")));
        } else {
            holder.setTextView(R.id.harvest6_rank_subscribe, Variable.subscribe_button_title);
            holder.setTexColor(R.id.harvest6_rank_subscribe, Variable.MAIN_COLOR);
            holder.retrieveView(R.id.harvest6_rank_subscribe).setBackground(ShapeUtil.getDrawable(SizeUtils.dp2px(11.5f),
                    -1, SizeUtils.dp2px(1), Variable.MAIN_COLOR));
        }
    }

    /**
     * Returns true only when the map is non-null and non-empty.
     */
    private boolean judgeGridStyleNullable(Map<String, String> dataStyleMap) {
        return !(dataStyleMap == null ||
                MapUtils.isEmpty(dataStyleMap));
    }
}
