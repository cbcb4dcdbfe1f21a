package com.zenbefen.android.factory.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.views.actionbar.AppActionBar;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.SharedPreferenceService;

import net.tsz.afinal.db.FinalDb;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Map;

/**
 * A module's screen: its sign and extras (bundle), its settings and APIs, the local database, the
 * network, the events it receives, its own action bar, and the loading and failure views shown in
 * place of a content layout.
 */
public class BaseSimpleActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected String sign;
    protected Bundle bundle;
    protected Map<String, String> module_data;
    protected Map<String, String> api_data;
    protected FinalDb fdb;
    protected DataRequestUtil mDataRequestUtil;
    protected SharedPreferenceService mSharedPreferenceService;
    protected AppActionBar actionBar;
    protected View mLoadingFailureLayout;
    protected LayoutInflater mLayoutInflater;
    /**
     * Whether the left-to-right swipe may go back; off while a screen is in landscape.
     */
    protected boolean mCanL2R = true;
    private View mProgressView;
    private RelativeLayout rootLayout;
    private View contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        mLayoutInflater = getLayoutInflater();
        fdb = Util.getFinalDb();
        mDataRequestUtil = DataRequestUtil.getInstance(this);
        mSharedPreferenceService = SharedPreferenceService.getInstance(this);
        // Reads the extras before registering, so sign and module_data are set before any event
        // arrives.
        getModuleData();
        EventUtil.getInstance().register(this);
    }

    /**
     * Reads the intent: its extras (bundle), the module's sign, settings and APIs.
     */
    protected void getModuleData() {
        // getExtras() is null when the intent carries no extras; an empty Bundle keeps the reads
        // below from failing.
        bundle = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        sign = bundle.getString("sign");
        module_data = ConfigureUtils.getModuleData(sign);
        api_data = ConfigureUtils.toMap(module_data.get("api"));
    }

    /**
     * Sets the layout with the action bar above it (isBelowActionBar) or over it; initBaseViews
     * then lets the screen set the bar up.
     */
    public void setContentView(int layoutResID, boolean isBelowActionBar) {
        // rootLayout exists only after this call, so initBaseViews and the show methods need
        // setContentView(int, boolean) to be called first.
        rootLayout = new RelativeLayout(this);
        contentLayout = getLayoutInflater().inflate(layoutResID, rootLayout, false);
        // The content goes in first and the action bar after it, so the bar is drawn on top.
        rootLayout.addView(contentLayout);
        actionBar = new AppActionBar(this);
        actionBar.setOnMenuClickListener(this::onMenuClick);
        rootLayout.addView(actionBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                actionBar.getActionBarHeight()));
        if (isBelowActionBar) {
            // Without this the content fills the whole root and lies under the bar.
            actionBar.setContentBelow(contentLayout);
        }
        super.setContentView(rootLayout);
    }

    /**
     * Adds the loading and failure views, then lets the screen set up the action bar.
     */
    protected void initBaseViews() {
        // Each overlay covers the whole root.
        ViewGroup.LayoutParams full = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        ProgressBar progress = new ProgressBar(this);
        RelativeLayout.LayoutParams centre = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        centre.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout progressLayout = new RelativeLayout(this);
        progressLayout.addView(progress, centre);
        mProgressView = progressLayout;
        TextView failure = new TextView(this);
        failure.setText(R.string.load_failure_retry);
        failure.setTextColor(Color.parseColor("#999999"));
        failure.setGravity(Gravity.CENTER);
        mLoadingFailureLayout = failure;
        // Inserted at 1 and 2, between the content (0) and the action bar, so the bar stays on top
        // and its back button works while loading or after a failure.
        rootLayout.addView(mProgressView, 1, full);
        // A copy, because one LayoutParams object should not be shared by two views.
        rootLayout.addView(mLoadingFailureLayout, 2, new RelativeLayout.LayoutParams(full));
        // Both stay hidden until one of the show methods is called.
        mProgressView.setVisibility(View.GONE);
        mLoadingFailureLayout.setVisibility(View.GONE);
        // Last, so an override of initActionBar finds the loading and failure views already in
        // place.
        initActionBar();
    }

    protected void initActionBar() {
        actionBar.setBackView(R.drawable.nav_back_selector);
    }

    /**
     * Only BACK is handled here; screens override this for their other menu ids.
     */
    public void onMenuClick(int id, View v) {
        if (id == AppActionBar.BACK) {
            goBack();
        }
    }

    /**
     * The action bar's back button and the device's back key both end here; override this to
     * intercept going back.
     */
    public void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    /**
     * Hooks for the horizontal swipes; empty here, for screens to override.
     */
    protected void left2Right() {
    }

    protected void right2Left() {
    }

    /**
     * Shows the loading view in place of the content layout.
     */
    public void showProgressView(boolean animate, View content) {
        // Needs initBaseViews to have run, as do the other show methods; before that the overlays
        // are null.
        switchTo(content, mProgressView);
    }

    public void showContentView(boolean animate, View content) {
        switchTo(content, content);
    }

    /**
     * Shows the failure view, which the screen makes a retry button, in place of the content layout.
     */
    public void showLoadingFailureContainer(boolean animate, View content) {
        switchTo(content, mLoadingFailureLayout);
    }

    private void switchTo(View content, View shown) {
        // The content is made INVISIBLE rather than GONE so it keeps its size and the layout
        // around it does not shift; the overlays are GONE when not shown.
        content.setVisibility(shown == content ? View.VISIBLE : View.INVISIBLE);
        mProgressView.setVisibility(shown == mProgressView ? View.VISIBLE : View.GONE);
        mLoadingFailureLayout.setVisibility(shown == mLoadingFailureLayout ? View.VISIBLE : View.GONE);
    }

    public void showToast(String message) {
        CustomToast.showToast(this, message, 0);
    }

    public void showToast(String message, int duration) {
        CustomToast.showToast(this, message, duration);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean event) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventUtil.getInstance().unregister(this);
    }
}
