/*
 * Shows a ranking of sites ordered by article_num, paged by offset, in a two-column grid when the
 * configured style is 0. The first page is read from the local fdb cache, keyed by request URL,
 * and shown before the network reply replaces it. Each refreshed reply is saved back under the
 * same key. The content view is built once and reused when the view is re-created, and the first
 * load and event registration happen with that first build. Subscription events update matching
 * items, and login or permission events resync every item from the shared subscription map.
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6RankAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.Harvest6Decoration;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 龙虎榜列表
 */
public class ModHarvestStyle6RankFragment extends BaseFragment implements SmartRecyclerDataLoadListener {
    private ModHarvestStyle6RankAdapter rankAdapter;
    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    /**
     * The value in effect when initSmartRecyclerViewLayout runs decides the layout, and only 0
     * selects the grid.
     */
    private int listItemStyle = 0;//0两栏
    /**
     * Holds the last Variable.Mix12SubscribeRefreshTime applied by refreshAllData, so repeated
     * events with the same stamp are skipped.
     */
    private long lastLoadTimestamp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    	// Building the view, the first load and the event registration happen only on the first
    	// call. Later calls reuse mContentView.
    	if (mContentView == null) {
			initSmartRecyclerViewLayout();
			mContentView = smartRecyclerViewLayout;
			onLoadMore(smartRecyclerViewLayout, true);
			EventUtil.getInstance().register(this);
		}
		// A view can have only one parent, so the kept view is detached from its previous
		// container before it is returned.
		ViewGroup parent = (ViewGroup) mContentView.getParent();
		if (parent != null) {
			parent.removeView(mContentView);
		}
        return mContentView;
    }

    private void initSmartRecyclerViewLayout() {
        smartRecyclerViewLayout = new SmartRecyclerViewLayout(mContext);
        smartRecyclerViewLayout.setPullLoadEnable(false);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        smartRecyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data, "#F5F5F5"));
        // Any other style sets no layout manager here and adds no spacing decoration.
        if (listItemStyle == 0) {//0两栏
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.mContext, 2);
            smartRecyclerViewLayout.setLayoutManager(gridLayoutManager);
            int space = Util.toDip(12.0F);
            smartRecyclerViewLayout.getRecyclerView().addItemDecoration(new Harvest6Decoration(space));
        }
        rankAdapter = new ModHarvestStyle6RankAdapter(mContext, sign, getClass().getName());
        smartRecyclerViewLayout.setAdapter(rankAdapter);

    }

    @Override
    protected void getModuleData() {
        super.getModuleData();
        // The value is read from "attrs/rankListStyle" and defaults to 0, the two-column grid.
        listItemStyle = ConfigureUtils.getMultiNum(module_data, "attrs/rankListStyle", 0);
    }

    @Override
    public void onLoadMore(SmartRecyclerListener smartRecyclerListener, boolean isRefresh) {
        // A refresh starts at offset 0, and loading more continues after the items already listed.
        // For example, 10 items give offset "10".
        int offset = isRefresh ? 0 : rankAdapter.getAdapterItemCount();
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        params.put("order_field", "article_num");
        final String finalUrl = ModHarvestApi.getOrderList(api_data, params);
        if (isRefresh) {
            try {
                // The cache key is the full URL including offset 0, so only first pages are looked
                // up and saved.
                DBListBean dbListBean = Util.find(fdb, DBListBean.class, finalUrl);
                if (dbListBean != null) {
                    // A substring check picks the format. Text containing "data" is parsed as an
                    // object and its "data" array is taken, and anything else is parsed as a bare
                    // array. The network reply follows the same rule.
                    JSONArray dataArray = dbListBean.getData().contains("data") ? new JSONObject(dbListBean.getData()).optJSONArray("data") : new JSONArray(dbListBean.getData());
                    ArrayList<Harvest6ItemBean> dbRankList = Harvest6JsonUtil.getRankList(dataArray);
                    // An empty cached list leaves the adapter as it was, and showData(false) still
                    // runs.
                    if (dbRankList != null && dbRankList.size() > 0) {
                        rankAdapter.clearData();
                        rankAdapter.appendData(dbRankList);
                    }
                    smartRecyclerViewLayout.showData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    JSONArray dataArray = response.contains("data") ? new JSONObject(response).optJSONArray("data") : new JSONArray(response);
                    ArrayList<Harvest6ItemBean> itemList = Harvest6JsonUtil.getRankList(dataArray);
                    if (isRefresh) {
                        // The raw reply is saved before its items are checked, so an empty first
                        // page is cached too and replaces earlier cached data.
                        Util.save(fdb, DBListBean.class, response, finalUrl);
                        rankAdapter.clearData();
                    }
                    if (itemList != null && itemList.size() > 0) {
                        rankAdapter.appendData(itemList);
                    } else {
                        // An empty first page also clears the cached items shown earlier, and
                        // returns without changing the paging flag.
                        if (isRefresh) {//可能是无数据
                            rankAdapter.clearData();
                            smartRecyclerViewLayout.showData(false);
                            return;
                        }
                        // Only a load-more that returns no items shows the no-more-data toast.
                        showToast(ResourceUtils.getString(mContext, R.string.no_more_data));
                    }
                    // Unlike the page-size check in the subscription list, paging stays enabled
                    // after any page with items, and stops after an empty one.
                    smartRecyclerViewLayout.setPullLoadEnable(itemList != null && itemList.size() > 0);
                    smartRecyclerViewLayout.showData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be read ends the load like a network error.
                    if (rankAdapter.getAdapterItemCount() == 0) {
                        smartRecyclerViewLayout.showFailure();
                    }
                    smartRecyclerViewLayout.stopRefresh();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // The failure view replaces the list only when nothing is shown, so cached or
                // earlier pages stay visible after an error.
                if (rankAdapter.getAdapterItemCount() == 0) {
                    smartRecyclerViewLayout.showFailure();
                }
                smartRecyclerViewLayout.stopRefresh();
                if (!Util.isConnected()) {
                    CustomToast.showToast(mContext, ResourceUtils.getString(R.string.error_connection), 100);
                }
            }
        });
    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);
        if (EventUtil.isEvent(eventBean, "refresh_subscribe_sign", "action_refresh_subscribe_list")) {
            try {
                Bundle subBundle = (Bundle) eventBean.object;
                String clickedId = subBundle.getString("id", "");
                // The Bundle carries the site "id" and its new state under "isSubsbried". Matching
                // items take this as a boolean flag.
                boolean isSubScribe = subBundle.getBoolean("isSubsbried");
                if (rankAdapter == null || rankAdapter.getItems() == null) {
                    return;
                }
                for (int i = 0; i < rankAdapter.getItems().size(); i++) {
                    Harvest6ItemBean item = rankAdapter.getItems().get(i);
                    if (TextUtils.equals(clickedId, item.getSite_id())) {
                        item.setIs_subscribe(isSubScribe);
                    }
                }
                // Rebinding the whole range with the "notifyChange" payload refreshes every row
                // whose flag may have changed.
                rankAdapter.notifyItemRangeChanged(0, rankAdapter.getItemCount(), "notifyChange");

            } catch (Exception e) {
                e.printStackTrace();
                // If the payload cannot be read, the first page is reloaded instead to fetch
                // current subscription states.
                onLoadMore(smartRecyclerViewLayout, true);
            }
        } else if (TextUtils.equals("AUTHORITY_LOGIN_SUCCESS", eventBean.action) ||
                TextUtils.equals("AUTHORITY_PRMS_FAIL", eventBean.action)) {
            refreshAllData();
        }
    }


    private void refreshAllData() {
        // The stamp is stored only after the adapter check passes, so a call made before any items
        // exist does not use it up.
        if (lastLoadTimestamp == Variable.Mix12SubscribeRefreshTime) {
            return;
        }
        try {
            if (rankAdapter == null || rankAdapter.getItems() == null) {
                return;
            }
            lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
            final int itemSize = rankAdapter.getItems().size();
            for (int i = 0; i < itemSize; i++) {
                Harvest6ItemBean item = rankAdapter.getItems().get(i);
                // Items without a site id keep their flag, and a site missing from subscribeMap
                // counts as not subscribed.
                if (!TextUtils.isEmpty(item.getSite_id())) {
                    Boolean isSubscribe = SubscribeActionUtil.subscribeMap.get(item.getSite_id());
                    item.setIs_subscribe((isSubscribe != null && isSubscribe) ? true : false);
                }
            }
            rankAdapter.notifyItemRangeChanged(0, rankAdapter.getItemCount(), "notifyChange");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration made in onCreateView on the first build.
        EventUtil.getInstance().unregister(this);
    }
}
