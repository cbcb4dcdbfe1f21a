/*
 * Lists one site column's contents in a pull-to-refresh list, requested by site_id, column_id and
 * offset. A refresh clears the rows when the answer comes and later pages append; a page shorter
 * than Variable.DEFAULT_COUNT marks the list as fully loaded. showFooter then appends one
 * subscribe row (cssid SUBSCRIBE_TYPE) for a reader who has not subscribed, and removeFooter takes
 * it off before each request so the offset counts contents only. Subscribe events for this site
 * update isSubscribe and redo the footer, and scroll-to-top events switch pull-to-refresh on or
 * off.
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6ContentAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.constants.Harvest6Constants;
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
 * A column of a site in its user center: the column's contents, paged by offset. Once the last page
 * is shown, a reader who has not subscribed to the site finds the subscribe footer (cssid 100) at
 * the end; subscribe events for the site add or remove it.
 */
public class ModHarvestStyle6ContentFragment extends BaseFragment implements SmartRecyclerDataLoadListener {
    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    private ModHarvestStyle6ContentAdapter adapter;
    private String siteId;
    private String columnId;
    private boolean isSubscribe;
    /**
     * Set after each page; with !isSubscribe it decides whether the footer row is shown.
     */
    private boolean allLoaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        siteId = bundle.getString(Harvest6Constants.SITE_ID, "");
        columnId = bundle.getString(Harvest6Constants.COLUMN_ID, "");
        isSubscribe = bundle.getBoolean(Harvest6Constants.IS_SUBSCRIBE);
        smartRecyclerViewLayout = new SmartRecyclerViewLayout(mContext);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        // Load-more stays off until a full page has arrived.
        smartRecyclerViewLayout.setPullLoadEnable(false);
        smartRecyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data, "#f6f6f6"));
        adapter = new ModHarvestStyle6ContentAdapter(mContext, module_data, sign, getClass().getName());
        adapter.setShowSubscribeTextView(false);
        smartRecyclerViewLayout.setAdapter(adapter);
        smartRecyclerViewLayout.startRefresh();
        return smartRecyclerViewLayout;
    }

    @Override
    public void onLoadMore(SmartRecyclerListener listener, final boolean isRefresh) {
        // Dropped before the offset is counted; with 20 contents plus the footer the offset would
        // be 21 and one content would be skipped.
        removeFooter();
        Map<String, String> params = new HashMap<>();
        params.put(Harvest6Constants.SITE_ID, siteId);
        params.put(Harvest6Constants.COLUMN_ID, columnId);
        // A refresh asks from 0; otherwise from the number of rows held, e.g. 40 rows ask for
        // offset 40.
        params.put("offset", (isRefresh ? 0 : adapter.getAdapterItemCount()) + "");
        mDataRequestUtil.request(ModHarvestApi.getColumnContents(api_data, params), response -> {
            try {
                ArrayList<Harvest6ItemBean> items = Harvest6JsonUtil.getItemBeanList(new JSONObject(response).optJSONArray("data"));
                if (isRefresh) {
                    // Cleared only once the answer arrives, so the old rows stay visible while
                    // refreshing.
                    adapter.clearData();
                } else if (items.isEmpty()) {
                    showToast(ResourceUtils.getString(R.string.no_more_data));
                }
                adapter.appendData(items);
                // A short page, empty ones included, ends paging and turns load-more off.
                allLoaded = items.size() < Variable.DEFAULT_COUNT;
                smartRecyclerViewLayout.setPullLoadEnable(!allLoaded);
                showFooter();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs after a parse failure too, so the list always leaves its loading state.
            smartRecyclerViewLayout.showData(true);
        }, error -> {
            // The failure view appears only over an empty list; rows already shown are kept.
            if (adapter.getAdapterItemCount() == 0) {
                smartRecyclerViewLayout.showFailure();
            }
            smartRecyclerViewLayout.stopRefresh();
        });
    }

    private void showFooter() {
        // Removing first means repeated subscribe events never stack two footers.
        removeFooter();
        if (allLoaded && !isSubscribe) {
            Harvest6ItemBean footer = new Harvest6ItemBean();
            footer.setCssid(ModHarvestStyle6ContentAdapter.SUBSCRIBE_TYPE);
            ArrayList<Harvest6ItemBean> end = new ArrayList<>();
            end.add(footer);
            adapter.appendData(end);
        }
    }

    private void removeFooter() {
        int last = adapter.getAdapterItemCount() - 1;
        // Only the last row is checked, because showFooter always appends the footer at the end.
        if (last >= 0 && TextUtils.equals(ModHarvestStyle6ContentAdapter.SUBSCRIBE_TYPE, adapter.getItem(last).getCssid())) {
            adapter.getItems().remove(last);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(EventBean event) {
        if (EventUtil.isEvent(event, SubscribeActionUtil.EVENT_SIGN, SubscribeActionUtil.EVENT_ACTION)) {
            Bundle subscribe = (Bundle) event.object;
            if (TextUtils.equals(siteId, subscribe.getString("id"))) {
                // A subscribe turns the footer off, an unsubscribe on a fully loaded list brings
                // it back.
                isSubscribe = subscribe.getBoolean("isSubsbried");
                showFooter();
            }
        } else if (EventUtil.isEvent(event, "scroll_to_top_sign", "scroll_to_top_action")) {
            // The event's object must be a Boolean; it switches pull-to-refresh on or off.
            smartRecyclerViewLayout.setPullRefreshEnable((boolean) event.object);
        }
    }
}
