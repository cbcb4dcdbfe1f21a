/*
 * Shows the platform's hot contents in a paged pull-to-refresh list, building its view once and
 * reusing it when the fragment's view is recreated. A refresh first shows the first page cached in
 * the fragment's database under its request URL, then requests that page; an answer that parses
 * replaces the rows and overwrites the cache. Later pages append by offset, and load-more stays on
 * while a page holds at least Variable.DEFAULT_COUNT items. A refresh event scrolls the visible
 * list to the top and reloads, and a subscribe event updates the flag on each row of the named
 * site.
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6Adapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerDataLoadListener;
import com.zenbefen.android.factory.views.smartrefresh.listener.SmartRecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ResourceUtils;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 热门: the platform's hot contents, the cached first page first, paged by offset; each row shows
 * its site's subscribe state, which subscribe events update.
 */
public class ModHarvestStyle6HotFragment extends BaseFragment implements SmartRecyclerDataLoadListener {
    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    private ModHarvestStyle6Adapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built only once; later calls return the same view, so rows and scroll position survive.
        if (mContentView == null) {
            smartRecyclerViewLayout = new SmartRecyclerViewLayout(mContext);
            smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
            smartRecyclerViewLayout.setPullLoadEnable(false);
            smartRecyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data, "#ffffff"));
            adapter = new ModHarvestStyle6Adapter(mContext, module_data, sign, getClass().getName());
            smartRecyclerViewLayout.setAdapter(adapter);
            mContentView = smartRecyclerViewLayout;
            // Loads the first page right away, with the cache shown before the network answer.
            onLoadMore(smartRecyclerViewLayout, true);
        }
        // A View can have only one parent, so it is taken out of the old container before being
        // returned for the new one.
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void onLoadMore(SmartRecyclerListener listener, final boolean isRefresh) {
        Map<String, String> params = new HashMap<>();
        // Offset 0 on a refresh, else the number of rows held.
        params.put("offset", (isRefresh ? 0 : adapter.getAdapterItemCount()) + "");
        final String url = ModHarvestApi.getHotList(api_data, params);
        if (isRefresh) {
            // The key is the URL with offset 0, so only the first page is ever cached.
            DBListBean cached = Util.find(fdb, DBListBean.class, url);
            if (cached != null) {
                show(cached.getData(), true);
            }
        }
        mDataRequestUtil.request(url, response -> {
            // Only a first page that parsed is saved, so an unreadable answer never replaces a
            // good cache.
            if (show(response, isRefresh) && isRefresh) {
                Util.save(fdb, DBListBean.class, response, url);
            }
        }, error -> {
            // The failure view appears only over an empty list, such as when there was neither
            // cache nor network.
            if (adapter.getAdapterItemCount() == 0) {
                smartRecyclerViewLayout.showFailure();
            }
            smartRecyclerViewLayout.stopRefresh();
            // The toast is shown only when there is no connection.
            if (!Util.isConnected()) {
                showToast(ResourceUtils.getString(R.string.error_connection));
            }
        });
    }

    /**
     * Shows a page; false when it cannot be read.
     */
    private boolean show(String data, boolean isRefresh) {
        ArrayList<Harvest6ItemBean> items;
        try {
            items = Harvest6JsonUtil.getItemBeanList(new JSONObject(data).optJSONArray("data"));
        } catch (Exception e) {
            smartRecyclerViewLayout.showData(false);
            return false;
        }
        // A refresh clears first, so the cached page and then the network page never show twice.
        if (isRefresh) {
            adapter.clearData();
        } else if (items.isEmpty()) {
            showToast(ResourceUtils.getString(R.string.no_more_data));
        }
        adapter.appendData(items);
        // A full page leaves load-more on; a shorter one means the end was reached.
        smartRecyclerViewLayout.setPullLoadEnable(items.size() >= Variable.DEFAULT_COUNT);
        smartRecyclerViewLayout.showData(false);
        return true;
    }

    @Override
    public void onEventMainThread(EventBean event) {
        // Only the fragment the user can see reacts, so hidden tabs do not reload.
        if (EventUtil.isEvent(event, "sign", Constants.RefreshData) && getUserVisibleHint()) {
            smartRecyclerViewLayout.getRecyclerView().scrollToPosition(0);
            smartRecyclerViewLayout.autoRefresh();
        } else if (EventUtil.isEvent(event, SubscribeActionUtil.EVENT_SIGN, SubscribeActionUtil.EVENT_ACTION)) {
            Bundle subscribe = (Bundle) event.object;
            for (Harvest6ItemBean item : adapter.getItems()) {
                if (item.getSubscribeBean() != null
                        && TextUtils.equals(subscribe.getString("id"), item.getSubscribeBean().getSite_id())) {
                    // The Boolean from the event is stored as "1" or "0", the form the bean holds.
                    item.getSubscribeBean().setIs_subscribe(subscribe.getBoolean("isSubsbried") ? "1" : "0");
                }
            }
            // All rows are notified with the payload "notifyChange", which RecyclerView passes on
            // to the adapter's bind call.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "notifyChange");
        }
    }
}
