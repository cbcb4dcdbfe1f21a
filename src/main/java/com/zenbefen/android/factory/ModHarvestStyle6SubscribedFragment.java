/*
 * Shows the signed-in user's subscribed sources, with a login prompt in place of the list while no
 * user token is set. showLayout decides which of the two is visible and starts a reload, and it
 * runs on view creation, on resume, on becoming visible and on login events. On a refresh,
 * onLoadMore first shows the cached first page from the local database, keyed by request URL, then
 * replaces it with the network result and stores that reply as the new cache. Event-bus messages
 * clear an item's unread count or trigger a scroll-to-top auto refresh.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6HomeSubscribeAdapter;
import com.zenbefen.android.factory.base.BaseFragment;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.login.ILoginListener;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.Util;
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

import org.json.JSONArray;
import org.json.JSONObject;

public class ModHarvestStyle6SubscribedFragment extends BaseFragment implements SmartRecyclerDataLoadListener {


    private SmartRecyclerViewLayout smartRecyclerViewLayout;
    private ModHarvestStyle6HomeSubscribeAdapter adapter;
    private LinearLayout login_layout;
    private Button submit_login_btn;

    /**
     * Each of the four corners needs an x and a y radius, so the 5dp value is repeated eight
     * times.
     */
    private int corner = Util.dip2px(5);
    private float[] ALLCorner = new float[]{corner, corner, corner, corner, corner, corner, corner, corner};

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built only once and reused afterwards. It is detached from any old parent
        // before being returned, because a view can belong to just one parent.
        if (mContentView == null) {
            mContentView = inflater.inflate(R.layout.harvest6_subscribed_layout, null);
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

    private void initView() {
        submit_login_btn = (Button) mContentView.findViewById(R.id.submit_login_btn);
        submit_login_btn.setBackgroundDrawable(getModuleIconSelector());
        login_layout = (LinearLayout) mContentView.findViewById(R.id.login_layout);

        smartRecyclerViewLayout = (SmartRecyclerViewLayout) mContentView.findViewById(R.id.smartRecyclerViewLayout);
        smartRecyclerViewLayout.setSmartRecycleDataLoadListener(this);
        adapter = new ModHarvestStyle6HomeSubscribeAdapter(mContext, sign);
        smartRecyclerViewLayout.setAdapter(adapter);
        smartRecyclerViewLayout.setPullLoadEnable(false);
        // Unlike the subscribe list, the background color is set on the inner RecyclerView rather
        // than on the refresh layout.
        smartRecyclerViewLayout.getRecyclerView().setBackgroundColor(ModuleData.getListBgColor(module_data, "#f5f5f5"));
        smartRecyclerViewLayout.startRefresh();
    }


    /**
     * Matches the subscribe list's selector, but takes the normal color from the
     * "attrs/button_backgroundcolor" setting. States are matched in the order they are added, so
     * focused beats pressed, and the empty state set at the end covers every other state.
     */
    public StateListDrawable getModuleIconSelector() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setCornerRadii(ALLCorner);
        normalDrawable.setShape(GradientDrawable.RECTANGLE);
        normalDrawable.setColor(ConfigureUtils.getMultiColor(module_data, "attrs/button_backgroundcolor", "#FD5056"));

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
                // The current activity's class name is passed along with the sign to the login
                // flow.
                LoginUtil.getInstance(mContext).goLogin(sign, mActivity.getClass().getName(), new ILoginListener() {
                    @Override
                    public void onLoginSuccess(Context context) {

                    }
                });
            }
        });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            showLayout();
        }
    }


    @Override
    public void onEventMainThread(EventBean event) {
        if (event == null) {
            return;
        }
        switch (event.action) {
            case "AUTHORITY_LOGIN_SUCCESS":
            case "AUTHORITY_PRMS_FAIL":
                showLayout();
                break;
            // The event object is an item position whose unread badge is reset to "0". The size
            // check skips positions past the end. A non-Integer payload throws and is only logged.
            case "harvest6_cur_pos":
                try {
                    int position = (Integer) event.object;
                    if (adapter != null && adapter.getItems().size() > position) {
                        adapter.getItem(position).setUnread_total("0");
                        adapter.notifyItemChanged(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // A refresh request scrolls to the top and auto-refreshes, but only while this page is the
        // visible one, so hidden pages ignore it.
        if (EventUtil.isEvent(event, "sign", Constants.RefreshData)) {
            if (getUserVisibleHint()) {
                smartRecyclerViewLayout.getRecyclerView().smoothScrollToPosition(0);
                smartRecyclerViewLayout.autoRefresh();
            }
        }
    }

    /**
     * A non-empty user token counts as signed in: the list is shown and reloaded from offset zero.
     * Without a token, only the login prompt is shown and nothing is requested.
     */
    private void showLayout() {
        if (login_layout != null && smartRecyclerViewLayout != null) {
            if (!Util.isEmpty(Variable.SETTING_USER_TOKEN)) {
                login_layout.setVisibility(View.GONE);
                smartRecyclerViewLayout.setVisibility(View.VISIBLE);
                onLoadMore(smartRecyclerViewLayout, true);
            } else {
                login_layout.setVisibility(View.VISIBLE);
                smartRecyclerViewLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both registrations made in onCreateView are released. The try keeps a failing unregister
        // from escaping onDestroy.
        try {
            LoginUtil.getInstance(mContext).unregister(this);
            EventUtil.getInstance().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onLoadMore(final SmartRecyclerListener recycler, final boolean isRefresh) {
        // A refresh stores the current time in whole seconds under "harvest_time" (5,999 ms is
        // saved as "5") and posts "update_harvest_data". Loading more instead continues from the
        // number of items already shown.
        int offset = 0;
        if (isRefresh) {
            mSharedPreferenceService.put("harvest_time", (System.currentTimeMillis() / 1000) + "");
            EventUtil.getInstance().post(sign, "update_harvest_data", "");
        } else {
            offset = adapter.getAdapterItemCount();
        }
        Map<String, String> params = new HashMap<>();
        params.put("offset", offset + "");
        final String finalUrl = ModHarvestApi.getMySubscribedList(api_data, params);
        // On a refresh, the cached copy of the first-page URL is shown at once, replacing current
        // items only when it holds at least one item. Any cache or parse error is logged, and the
        // network request still runs.
        if (isRefresh) {
            try {
                DBListBean bean = Util.find(fdb, DBListBean.class, finalUrl);
                if (bean != null) {
                    ArrayList<Harvest6ItemBean> beans = null;
                    // A reply containing the text "data" anywhere is read as an object with a
                    // "data" array. Any other reply is read as a bare array.
                    if (bean.getData().contains("data")) {
                        beans = Harvest6JsonUtil.getSubcribeList(new JSONObject(bean.getData()).optJSONArray("data"));
                    } else {
                        beans = Harvest6JsonUtil.getSubcribeList(new JSONArray(bean.getData()));
                    }
                    if (beans != null && beans.size() > 0) {
                        adapter.clearData();
                        adapter.appendData(beans);
                    }
                    smartRecyclerViewLayout.showData(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String resultData) {
                try {
                    ArrayList<Harvest6ItemBean> beans = null;
                    if (resultData.contains("data")) {
                        beans = Harvest6JsonUtil.getSubcribeList(new JSONObject(resultData).optJSONArray("data"));
                    } else {
                        beans = Harvest6JsonUtil.getSubcribeList(new JSONArray(resultData));
                    }
                    // The raw reply is cached only for refreshes, under the offset-zero URL, so
                    // the cache always holds the first page.
                    if (isRefresh) {
                        Util.save(fdb, DBListBean.class, resultData, finalUrl);
                        adapter.clearData();
                    }
                    if (beans != null && beans.size() > 0) {
                        adapter.appendData(beans);
                    } else {
                        // An empty refresh clears the list and returns before the paging flag
                        // changes. An empty later page shows a "no more data" toast, and the flag
                        // below then turns paging off.
                        if (isRefresh) {
                            adapter.clearData();
                            smartRecyclerViewLayout.showData(false);
                            return;
                        } else {
                            showToast(ResourceUtils.getString(mContext, R.string.no_more_data));
                        }
                    }
                    // Unlike the subscribe list, paging is re-enabled after every non-empty page,
                    // whatever its size, and stops after an empty one.
                    smartRecyclerViewLayout.setPullLoadEnable(beans != null && beans.size() > 0);
                    smartRecyclerViewLayout.showData(false);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A reply that cannot be read ends the load like a network error.
                    if (adapter.getAdapterItemCount() == 0) {
                        smartRecyclerViewLayout.showFailure();
                    }
                    smartRecyclerViewLayout.stopRefresh();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String message) {
                // The failure screen appears only if no items are loaded, cached ones included.
                // The network toast appears only when the device is offline.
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
    public void onResume() {
        super.onResume();
        // Each resume checks the token again, so a login finished in another screen shows the list
        // and reloads it.
        showLayout();
    }
}
