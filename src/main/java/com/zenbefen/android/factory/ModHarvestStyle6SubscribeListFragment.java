/*
 * Shows a paged list of subscribable sources, either the user's own subscriptions or a catalog
 * filtered by sort id, chosen once from the fragment arguments. getContentView builds the views
 * once, then showLayout triggers a first load through onLoadMore, which fetches pages by offset
 * and feeds the adapter. The fragment stays registered on the event bus so that subscribe and
 * unsubscribe actions and login results elsewhere can update the subscribed flags of loaded items
 * in place. Becoming visible or a login event reloads the list from offset zero.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6SubscribeListAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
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
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModHarvestStyle6SubscribeListFragment extends BaseSimpleFragment implements SmartRecyclerDataLoadListener {


    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    private ModHarvestStyle6SubscribeListAdapter adapter;
    private boolean isMy;
    private String sort_id;
    private LinearLayout login_layout;
    private Button submit_login_btn;
    private long lastLoadTimestamp;


    /**
     * Rounded-corner radius of 5dp for the login button background. GradientDrawable takes an x
     * and a y radius for each of the four corners, which is why ALLCorner holds eight copies.
     */
    private int corner = Util.dip2px(5);
    private float[] ALLCorner = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};

    @Override
    protected View getContentView(LayoutInflater inflater) {
        // The view is inflated and wired only on the first call. Later calls reuse it and only
        // detach it from any previous parent, because a view can have just one parent at a time.
        if (mContentView == null) {
            sort_id = getArguments().getString("id", "");
            String isMyStr = getArguments().getString("isMy", "");
            isMy = ConvertUtils.toBoolean(isMyStr);
            // When the fragment is opened from a list container and no "isMy" argument was passed,
            // the flag is read from mxu_param instead.
            if (getArguments().getInt("isFromListContainer") == 1 && TextUtils.isEmpty(isMyStr)) {
                isMy = ConvertUtils.toBoolean(getIsMy());
            }
            mContentView = inflater.inflate(R.layout.harvest6_subscribed_list_layout, null);
            initView();
            setListener();
            showLayout();
            LoginUtil.getInstance(mContext).register(this);
            EventUtil.getInstance().register(this);
        }
        ViewGroup parent = (ViewGroup) mContentView.getParent();
        if (parent != null) {
            parent.removeView(mContentView);
        }
        return mContentView;
    }

    /**
     * Returns the text after "isMy=" in the first "&"-separated segment that contains it. For
     * example, "a=1&isMy=1" gives "1". It returns null when mxu_param is empty or has no such
     * segment.
     */
    private String getIsMy() {
        if (TextUtils.isEmpty(mxu_param)) {
            return null;
        }
        String[] mxu_params = mxu_param.split("&");
        if (mxu_params != null && mxu_params.length > 0) {
            for (int i = 0; i < mxu_params.length; i++) {
                if (mxu_params[i].contains("isMy=")) {
                    return mxu_params[i].replace("isMy=", "") + "";
                }
            }
        }
        return null;
    }

    /**
     * Always hides the login prompt and reloads from offset zero, whatever the login state. The
     * null checks skip the call when setUserVisibleHint or an event arrives before initView has
     * created the views.
     */
    private void showLayout() {
        if (login_layout != null && smartRecyclerViewLayout != null) {
            login_layout.setVisibility(View.GONE);
            smartRecyclerViewLayout.setVisibility(View.VISIBLE);
            onLoadMore(smartRecyclerViewLayout, true);
        }
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setBackView(R.drawable.nav_back_selector);
        actionBar.setTitle(getArguments().getString("title", ""));
    }

    private void initView() {
        submit_login_btn = (Button) mContentView.findViewById(R.id.submit_login_btn);
        submit_login_btn.setBackgroundDrawable(getModuleIconSelector());
        login_layout = (LinearLayout) mContentView.findViewById(R.id.login_layout);

        smartRecyclerViewLayout = (SmartRecyclerViewLayout) mContentView.findViewById(R.id.smartRecyclerViewLayout);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        // The adapter receives isMy and this class name, so it can render the user's own list
        // differently from the catalog.
        adapter = new ModHarvestStyle6SubscribeListAdapter(mContext, sign, isMy, getClass().getName());
        smartRecyclerViewLayout.setAdapter(adapter);
        // Paging starts off. onLoadMore turns it on only after a page proves there may be more.
        smartRecyclerViewLayout.setPullLoadEnable(false);
        smartRecyclerViewLayout.setBackgroundColor(ModuleData.getListBgColor(module_data, "#f6f6f6"));
        smartRecyclerViewLayout.startRefresh();
    }


    /**
     * Builds the login button background. The list matches states in the order they are added, so
     * a pressed button shows the grey #dddddd shape unless it is also focused, in which case the
     * focused entry wins. The empty state set at the end is the fallback for all other states.
     */
    public StateListDrawable getModuleIconSelector() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadii(ALLCorner);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setColor(ModuleData.getButtonBgColor(module_data, "#FD5056"));

        GradientDrawable unableDrawable = new GradientDrawable();
        unableDrawable.setCornerRadii(ALLCorner);
        unableDrawable.setShape(GradientDrawable.RECTANGLE);
        unableDrawable.setColor(Color.parseColor("#dddddd"));

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_focused}, normalDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, unableDrawable);
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, normalDrawable);
        stateListDrawable.addState(new int[]{}, normalDrawable);

        return stateListDrawable;
    }

    private void setListener() {
        submit_login_btn.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                LoginUtil.getInstance(mContext).goLogin(sign, new ILoginListener() {
                    @Override
                    public void onLoginSuccess(Context context) {

                    }
                });
            }
        });
    }

    @Override
    public void onLoadMore(final SmartRecyclerListener recycler, final boolean isRefresh) {
        // A refresh starts at offset 0. Loading more continues after the items already shown: with
        // 20 items loaded, the request asks for offset 20.
        int offset = 0;
        if (!isRefresh) {
            offset = adapter.getAdapterItemCount();
        }
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        final String finalUrl;
        // The personal list uses its own endpoint and ignores sort_id. The catalog adds sort_id
        // only when it is non-empty, so an empty id requests the unfiltered index.
        if (isMy) {
            finalUrl = ModHarvestApi.getHarMySubscribe(api_data, params);
        } else {
            if (!Util.isEmpty(sort_id)) {
                params.put("sort_id", sort_id);
            }
            finalUrl = ModHarvestApi.getSubscribeIndex(api_data, params);
        }
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String resultData) {
                try {
                    ArrayList<SubscribeBean> beans = Harvest6JsonUtil.getSubscribeList(resultData, "");
                    // On a refresh, the old items are cleared only after the new page has parsed,
                    // so a parse error keeps the current list on screen.
                    if (isRefresh) {
                        adapter.clearData();
                    }
                    if (beans != null && beans.size() > 0) {
                        adapter.appendData(beans);
                    } else {
                        // An empty first page leaves an empty list and returns early, so the
                        // paging flag stays as it was. An empty later page only shows a "no more
                        // data" toast.
                        if (isRefresh) {
                            adapter.clearData();
                            smartRecyclerViewLayout.showData(false);
                            return;
                        } else {
                            showToast(ResourceUtils.getString(mContext, R.string.no_more_data));
                        }
                    }
                    // Paging stays enabled only when a full page (Variable.DEFAULT_COUNT items)
                    // arrived. A shorter page is taken to be the end of the list.
                    smartRecyclerViewLayout.setPullLoadEnable(beans.size() >= Variable.DEFAULT_COUNT);
                    smartRecyclerViewLayout.showData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                // Failure UI replaces the list only when nothing is loaded. If earlier pages
                // exist, they stay visible and only the refresh indicator stops.
                if (adapter.getAdapterItemCount() == 0) {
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, it reloads from offset zero.
        if (isVisibleToUser) {
            showLayout();
        }
    }


    @Override
    public void onEventMainThread(EventBean event) {
        super.onEventMainThread(event);
        if (event == null) {
            return;
        }
        // Login success and permission failure reload the list here. They also fall through to the
        // else branch below, which re-syncs subscribed flags on the items already loaded.
        switch (event.action) {
            case "AUTHORITY_LOGIN_SUCCESS":
            case "AUTHORITY_PRMS_FAIL":
                showLayout();
                break;
        }
        // The event carries a Bundle with a site id and the new subscribed state. Every loaded
        // item with that site id gets "1" or "0". The whole range is then notified with the
        // "notifyChange" payload, so the adapter can update rows without a full rebind.
        if (EventUtil.isEvent(event, "refresh_subscribe_sign", "action_refresh_subscribe_list")) {
            try {
                Bundle b = (Bundle) event.object;
                String id = b.getString("id", "");
                boolean isSubsbried = b.getBoolean("isSubsbried");

                if (adapter != null && adapter.getItems() != null) {
                    for (int i = 0; i < adapter.getItems().size(); i++) {
                        SubscribeBean bean = (SubscribeBean) adapter.getItems().get(i);
                        if (TextUtils.equals(id, bean.getSite_id())) {
                            bean.setIs_subscribe(isSubsbried ? "1" : "0");
                        }
                    }
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "notifyChange");
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If the payload is not a Bundle or the update fails, the list falls back to a
                // full reload from offset zero.
                onLoadMore(smartRecyclerViewLayout, true);
            }
        } else if (TextUtils.equals("AUTHORITY_LOGIN_SUCCESS", event.action) || TextUtils.equals("AUTHORITY_PRMS_FAIL", event.action)) {
            refreshAllData();
        }
    }

    /**
     * Copies subscribed states from SubscribeActionUtil.subscribeMap onto the loaded items. A site
     * missing from the map, or mapped to false, becomes "0". Items with an empty site id are left
     * unchanged.
     */
    private void refreshAllData() {
        // The method skips work when the shared refresh stamp has not changed since the last sync,
        // so repeated login events do not rebind the list each time. The stamp is recorded only
        // when the adapter has items, so an empty list syncs on the next event.
        if (lastLoadTimestamp == Variable.Mix12SubscribeRefreshTime) {
            return;
        }
        try {
            if (adapter != null && adapter.getItems() != null) {
                lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
                int adapterItemCount = adapter.getItems().size();
                for (int i = 0; i < adapterItemCount; i++) {
                    SubscribeBean bean = (SubscribeBean) adapter.getItems().get(i);
                    if (TextUtils.isEmpty(bean.getSite_id())) {
                        continue;
                    }
                    Boolean isSubscribe = SubscribeActionUtil.subscribeMap.get(bean.getSite_id());
                    bean.setIs_subscribe((isSubscribe != null && isSubscribe) ? "1" : "0");
                }
                adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "notifyChange");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the event bus registration is released here.
        EventUtil.getInstance().unregister(this);
    }

}
