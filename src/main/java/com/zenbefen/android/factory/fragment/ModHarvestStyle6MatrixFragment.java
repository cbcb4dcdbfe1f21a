/*
 * Shows a pageable list of subscribable sites, loaded from the subscribe index API and kept in
 * step with subscription changes. onCreateView builds the refresh layout and adapter, reads
 * type_id and site_id from the arguments and starts a refresh, while onLoadMore fetches each page
 * by offset and appends it. Events handled on the main thread toggle pull-to-refresh, flip the
 * subscribed flag of matching sites, or resync every flag from the shared subscription map after a
 * login or permission change. The event registration made in onCreateView is undone in onDestroy.
 */
package com.zenbefen.android.factory.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6SubscribeListAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.SubscribeBean;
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
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModHarvestStyle6MatrixFragment extends BaseFragment implements SmartRecyclerDataLoadListener {
    private ModHarvestStyle6SubscribeListAdapter adapter;
    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    /**
     * Both ids come from the fragment arguments, and an empty value is left out of the request
     * parameters.
     */
    private String type_id;
    private String site_id;
    /**
     * Holds the last Variable.Mix12SubscribeRefreshTime that refreshAllData applied, so a repeated
     * login or permission event with the same stamp does nothing.
     */
    private long lastLoadTimestamp;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initSmartRecyclerViewLayout();
        // Registration here is paired with the unregister call in onDestroy.
        EventUtil.getInstance().register(this);
        return smartRecyclerViewLayout;
    }

    private void initSmartRecyclerViewLayout() {
        smartRecyclerViewLayout = new SmartRecyclerViewLayout(mContext);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        adapter = new ModHarvestStyle6SubscribeListAdapter(mContext, sign, false, getClass().getName());
        smartRecyclerViewLayout.setAdapter(adapter);
        // Loading more stays off until onLoadMore receives a full page.
        smartRecyclerViewLayout.setPullLoadEnable(false);
        // The ids are read before startRefresh so they are already set when a load builds its
        // parameters. Without arguments both fields stay null.
        if (getArguments() != null) {
            type_id = getArguments().getString("type_id", "");
            site_id = getArguments().getString("site_id", "");
        }
        smartRecyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data, "#f6f6f6"));
        smartRecyclerViewLayout.startRefresh();
    }

    @Override
    public void onLoadMore(SmartRecyclerListener smartRecyclerListener, boolean isRefresh) {
        // A refresh asks from offset 0, and loading more continues after the items already shown.
        // For example, with 20 items listed the request sends offset "20".
        int offset = isRefresh ? 0 : adapter.getAdapterItemCount();
        Map<String, String> params = new HashMap<>();
        if (!Util.isEmpty(type_id))
            params.put("type_id", type_id);
        // The fragment's own site_id is sent under the key except_site_id, not site_id.
        if (!Util.isEmpty(site_id))
            params.put("except_site_id", site_id);
        params.put("offset", offset + "");
        final String finalUrl = ModHarvestApi.getSubscribeIndex(api_data, params);

        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    ArrayList<SubscribeBean> itemList = Harvest6JsonUtil.getSubscribeList(response, "");
                    // Clearing before appending makes a refresh replace the list instead of
                    // extending it.
                    if (isRefresh) {
                        adapter.clearData();
                    }
                    if (itemList != null && itemList.size() > 0) {
                        adapter.appendData(itemList);
                    } else {
                        // An empty first page leaves the list empty and returns before the paging
                        // flag is touched, so paging stays as it was.
                        if (isRefresh) {
                            adapter.clearData();
                            smartRecyclerViewLayout.showData(true);
                            return;
                        }
                    }
                    // This line runs only when the list has items or when a load-more got an empty
                    // or null list; a null list throws here and is swallowed by the catch. Further
                    // paging stays on only while a full page (Variable.DEFAULT_COUNT) comes back.
                    smartRecyclerViewLayout.setPullLoadEnable(itemList.size() >= Variable.DEFAULT_COUNT);
                    smartRecyclerViewLayout.showData(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // Any error ends the refresh spinner, and the toast appears only when the device
                // is offline.
                smartRecyclerViewLayout.showData(true);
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
        if (EventUtil.isEvent(eventBean, "scroll_to_top_sign", "scroll_to_top_action")) {
            final boolean flag = (boolean) eventBean.object;

            // Enabling pull-to-refresh waits 300 ms, while disabling it takes effect at once.
            if (flag) {
                Util.getHandler(mContext).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        smartRecyclerViewLayout.setPullRefreshEnable(flag);
                    }
                }, 300);
            } else {
                smartRecyclerViewLayout.setPullRefreshEnable(flag);
            }
        } else if (EventUtil.isEvent(eventBean, "refresh_subscribe_sign", "action_refresh_subscribe_list")) {
            try {
                // The payload is a Bundle with the site "id" and its new state under
                // "isSubsbried". Every item whose site id matches is set to "1" or "0".
                Bundle subBundle = (Bundle) eventBean.object;
                String clickedId = subBundle.getString("id", "");
                boolean isSubScribe = subBundle.getBoolean("isSubsbried");
                if (adapter == null || adapter.getItems() == null) {
                    return;
                }
                for (int i = 0; i < adapter.getItems().size(); i++) {
                    SubscribeBean item = (SubscribeBean) adapter.getItems().get(i);
                    if (TextUtils.equals(clickedId, item.getSite_id())) {
                        item.setIs_subscribe(isSubScribe ? "1" : "0");
                    }
                }
                // The whole range is rebound with the "notifyChange" payload so each visible row
                // picks up its new flag.
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "notifyChange");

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
        // This runs once per value of the shared refresh stamp. The stamp is stored only after the
        // adapter check passes, so a call made before any items exist does not use it up.
        if (lastLoadTimestamp == Variable.Mix12SubscribeRefreshTime) {
            return;
        }
        try {
            if (adapter == null || adapter.getItems() == null) {
                return;
            }
            lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
            final int itemSize = adapter.getItems().size();
            for (int i = 0; i < itemSize; i++) {
                SubscribeBean item = (SubscribeBean) adapter.getItems().get(i);
                // Items without a site id keep their flag, and a site missing from subscribeMap
                // counts as not subscribed ("0").
                if (!TextUtils.isEmpty(item.getSite_id())) {
                    Boolean isSubscribe = SubscribeActionUtil.subscribeMap.get(item.getSite_id());
                    item.setIs_subscribe((isSubscribe != null && isSubscribe) ? "1" : "0");
                }
            }
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "notifyChange");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }
}
