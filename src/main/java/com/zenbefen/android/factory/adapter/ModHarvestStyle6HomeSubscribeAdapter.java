/*
 * Binds each Harvest6ItemBean into a row of a subscribed-content list. Each row shows the author
 * logo and name, an optional cover picture, the title, the publish time, the source, an unread
 * badge and a like count. The like count is the larger of the item's own count and a like record
 * stored locally. Each row has three click targets. The author area opens the user center page for
 * the item's site id. The like icon likes the item once and passes the like to
 * CommomLocalPraiseUtil. The row itself opens the content through Go2Util, and also sends a click
 * statistic built by getCloudStatiticsBean when the item has an outlink.
 */
package com.zenbefen.android.factory.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.MXUTimeFormatUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.util.praise.DBPraiseBean;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.recyclerview.adapter.RVBaseViewHolder;
import com.zenbefen.android.factory.views.smartrefresh.adapter.BaseSimpleSmartRecyclerAdapter;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.HashMap;
import java.util.Map;

public class ModHarvestStyle6HomeSubscribeAdapter extends BaseSimpleSmartRecyclerAdapter<Harvest6ItemBean, RVBaseViewHolder> {

    /**
     * Module sign given at construction; it is passed to every Go2Util.startDetailActivity call
     * and as moduleSignForApi when a row opens content.
     */
    private String sign;

    public ModHarvestStyle6HomeSubscribeAdapter(Context mContext, String sign) {
        super(mContext);
        this.sign = sign;
    }

    @Override
    public RVBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType, boolean isItem) {
        // Every row uses the same layout, so viewType and isItem play no part here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.harvest6_subscribed_item, null);
        return new RVBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVBaseViewHolder holder, int position, boolean isItem) {
        super.onBindViewHolder(holder, position, isItem);
        // Position is used directly as the index into items, and that bean is captured by all
        // three click listeners set below.
        final Harvest6ItemBean bean = items.get(position);
        // The author logo is requested at 30x30 dp with ImageLoaderUtil.default_avatar as the
        // fallback image.
        holder.setImageView(R.id.harvest6_subscribed_logo, bean.getImgUrl(), SizeUtils.dp2px(30), SizeUtils.dp2px(30), ImageLoaderUtil.default_avatar);
        holder.setTextView(R.id.harvest6_subscribed_name, bean.getName());
        // Rows are recycled, so the cover view has to be hidden again in the else branch.
        // Otherwise a row reused from an item that had a picture would keep showing the old one.
        if (!TextUtils.isEmpty(bean.getIndexPic())) {
            holder.setVisibiity(R.id.harvest6_subscribed_indexpic, true);
            ImageLoaderUtil.loadingImg(mContext, bean.getIndexPic(), (ImageView) holder.retrieveView(R.id.harvest6_subscribed_indexpic));
        } else {
            holder.setVisibiity(R.id.harvest6_subscribed_indexpic, false);
        }
        holder.setTextView(R.id.harvest6_subscribed_title, bean.getTitle());
        holder.setTextViewVisible(R.id.harvest6_subscribed_time, MXUTimeFormatUtil.getChangeChengTime(bean.getPublish_time()));
        holder.setTextView(R.id.harvest6_subscribed_column_name, bean.getSource());
        // The badge is hidden for a null, empty or exactly "0" unread_total. Any other string,
        // such as "5" or "00", is shown as it is, and VISIBLE is set again because the view may be
        // a recycled one that was hidden.
        if (TextUtils.isEmpty(bean.getUnread_total()) || TextUtils.equals("0", bean.getUnread_total())) {
            holder.retrieveView(R.id.harvest6_subscribed_num).setVisibility(View.GONE);
        } else {
            holder.setTextView(R.id.harvest6_subscribed_num, bean.getUnread_total());
            holder.retrieveView(R.id.harvest6_subscribed_num).setVisibility(View.VISIBLE);
        }

        // An empty or null praise_num counts as 0; other text goes through ConvertUtils.toInt.
        String praiseNum = bean.getPraise_num();
        int realPraiseNum = 0;
        if (TextUtils.isEmpty(praiseNum)) {
            realPraiseNum = 0;
        } else {
            realPraiseNum = ConvertUtils.toInt(praiseNum);
        }

        // Looks up a local like record by item id and module id in Util.getFinalDb(). When one
        // exists, the shown count is the larger of the two, so a server count of 3 and a cached
        // count of 4 show 4.
        DBPraiseBean praiseBeanCache = CommomLocalPraiseUtil.checkPraise(Util.getFinalDb(), bean.getId(), bean.getModule_id());
        if (praiseBeanCache != null) {
            int cachePraiseNum = ConvertUtils.toInt(praiseBeanCache.getPraiseNum());
            realPraiseNum = Math.max(realPraiseNum, cachePraiseNum);
        }
        // Gives the decimal text of realPraiseNum, with 0 shown as "0".
        String praiseTip = realPraiseNum == 0 ? "0" : Integer.toString(realPraiseNum);
        holder.setTextView(R.id.harvest6_subscribed_praise_num, praiseTip);
        // The icon state comes only from bean.isPraise(), not from whether a local record was
        // found.
        if (bean.isPraise()) {
            holder.setImageResource(R.id.harvest6_subscribed_praise_icon, R.drawable.harvest6_subscribed_praised);
        } else {
            holder.setImageResource(R.id.harvest6_subscribed_praise_icon, R.drawable.harvest6_subscribed_praise);
        }

        // The author area opens the ModHarvestStyle6UserCenter page with the item's site id under
        // the key "id".
        holder.retrieveView(R.id.harvest6_subscribed_layout).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getSite_id());
                Go2Util.startDetailActivity(mContext, sign, "ModHarvestStyle6UserCenter", null, bundle);
            }
        });
        holder.retrieveView(R.id.harvest6_subscribed_praise_icon).setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                // Once the bean is marked liked, later taps return here, so the count goes up at
                // most once per bean.
                if (bean.isPraise()) return;
                bean.setPraise(true);
                // Parses praise_num, adds one, stores it back on the bean and shows it, so "7"
                // becomes "8". A value that does not parse throws into the empty catch and leaves
                // the count as it was, but the steps below still run.
                try {
                    int curNum = Integer.parseInt(bean.getPraise_num());
                    bean.setPraise_num(String.valueOf(curNum + 1));
                    holder.setTextView(R.id.harvest6_subscribed_praise_num, bean.getPraise_num());
                } catch (Exception e) {
                }
                // Builds the statistics record for the like from the item's site, bundle, column
                // and source fields.
                CloudStatisticsShareBean shareBean = new CloudStatisticsShareBean();
                shareBean.setSite_id(bean.getSite_id());
                shareBean.setBundle_id(bean.getBundle_id());
                shareBean.setColumn_id(bean.getColumn_id());
                shareBean.setColumn_name(bean.getColumn_name());
                shareBean.setContent_fromid(bean.getContent_fromid());
                //设置点赞id
                String id = TextUtils.equals("youliao", bean.getFrom()) ?
                        (Util.isEmpty(bean.getInfoId()) ? "" : bean.getInfoId()) : (Util.isEmpty(bean.getId()) ? "" : bean.getId());
                // content_id is the value chosen just above: the info id when the item's from
                // field is "youliao", otherwise the item id, with an empty value replaced by the
                // empty string.
                shareBean.setContent_id(id);
                shareBean.setPublish_time(bean.getPublish_time());
                shareBean.setTitle(bean.getTitle());
                shareBean.setModule_id(bean.getModule_id());
                shareBean.setId(bean.getId());
                // If the parse above succeeded, this is already the incremented count.
                shareBean.setPraise_num(bean.getPraise_num());
                // The icon switches to the liked drawable before onPraiseAction is called, so the
                // row shows as liked whatever that call does.
                holder.setImageResource(R.id.harvest6_subscribed_praise_icon, R.drawable.harvest6_subscribed_praised);
                CommomLocalPraiseUtil.onPraiseAction(mContext, Util.getFinalDb(),
                        shareBean);
            }
        });
        holder.itemView.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                Map<String, String> params = new HashMap<>();
                params.put("id", bean.getId());
                params.put("title", bean.getTitle());
                params.put("content_fromid", bean.getContent_fromid());
                // The adapter's sign is sent as the moduleSignForApi query parameter.
                params.put("moduleSignForApi", sign);
                Bundle bundle = new Bundle();
                // The position captured when this row was bound is passed on as cur_position.
                bundle.putInt("cur_position", position);
                // The module id and params are joined into a link, and the outlink is passed
                // alongside it in the same Go2Util.goTo call.
                Go2Util.goTo(mContext, Go2Util.join(bean.getModule_id(), "", params), bean.getOutlink(),
                        "", bundle);
                // The click statistic is sent only for items that have an outlink.
                if (!TextUtils.isEmpty(bean.getOutlink())) {
                    CloudStatisticsUtil.sendContent(mContext, getCloudStatiticsBean(bean), String.valueOf(CloudEvent.click));
                }
            }
        });
    }

    /**
     * Returns null for a null bean. Unlike the like path, content_id is always getId(), the
     * content type is fixed to CloudContentType.content and no praise count is set.
     */
    public CloudStatisticsShareBean getCloudStatiticsBean(Harvest6ItemBean dataItemBean) {
        CloudStatisticsShareBean shareBean = null;
        if (dataItemBean != null) {
            shareBean = new CloudStatisticsShareBean();
            shareBean.setSite_id(dataItemBean.getSite_id());
            shareBean.setBundle_id(dataItemBean.getBundle_id());
            shareBean.setColumn_id(dataItemBean.getColumn_id());
            shareBean.setColumn_name(dataItemBean.getColumn_name());
            shareBean.setContent_fromid(dataItemBean.getContent_fromid());
            shareBean.setContent_id(dataItemBean.getId());
            shareBean.setPublish_time(dataItemBean.getPublish_time());
            shareBean.setTitle(dataItemBean.getTitle());
            shareBean.setModule_id(dataItemBean.getModule_id());
            shareBean.setContent_type(String.valueOf(CloudContentType.content));
            shareBean.setId(dataItemBean.getId());
        }
        return shareBean;
    }
}
