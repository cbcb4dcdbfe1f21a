/*
 * Gives module fragments a shared setup. onAttach takes the host activity as the context. onCreate
 * reads the sign from the arguments and gets the database, network and preference helpers with
 * that context. It then loads the module's settings and APIs for the sign and registers with the
 * event bus, which onDestroy undoes. Subclasses override onEventMainThread to handle events.
 */
package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.SharedPreferenceService;

import net.tsz.afinal.db.FinalDb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * A module's fragment: its sign and arguments, its settings (module_data) and APIs (api_data), the
 * local database, the network and the settings store, and the events it receives.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;
    protected String sign;
    protected Bundle bundle;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected FinalDb fdb;
    protected DataRequestUtil mDataRequestUtil;
    protected SharedPreferenceService mSharedPreferenceService;
    protected View mContentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
        mContext = mActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An empty Bundle is attached when none was given, so bundle is never null afterwards and
        // sign is then null.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        bundle = getArguments();
        sign = bundle.getString("sign");
        fdb = Util.getFinalDb();
        // onAttach has already run, so mContext here is the activity.
        mDataRequestUtil = DataRequestUtil.getInstance(mContext);
        mSharedPreferenceService = SharedPreferenceService.getInstance(mContext);
        getModuleData();
        // Registered last, after the module maps are loaded; each registration is paired with the
        // unregister in onDestroy.
        EventUtil.getInstance().register(this);
    }

    protected void getModuleData() {
        module_data = ConfigureUtils.getModuleData(sign);
        api_data = ConfigureUtils.toMap(module_data.get("api"));
    }

    /**
     * The empty method gives every subclass at least one subscriber method, which EventBus
     * requires when an object registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
    }

    public void showToast(String message) {
        CustomToast.showToast(mContext, message, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }
}
