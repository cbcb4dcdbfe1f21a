/*
 * Builds each module fragment's view as a RelativeLayout holding the subclass's content and then
 * an AppActionBar, so the bar is drawn on top. Bar clicks go to onMenuClick, and initActionBar
 * runs once both views are in place. Subclasses supply content through getContentView and may
 * override isBelowActionBar.
 */
package com.zenbefen.android.factory.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenbefen.android.factory.views.actionbar.AppActionBar;

/**
 * A module's main fragment: its content under (or, when isBelowActionBar is false, behind) its own
 * action bar.
 */
public class BaseSimpleFragment extends BaseFragment {
    protected AppActionBar actionBar;
    /**
     * The parameters of the outlink the module was opened with ("a=1&b=2").
     */
    protected String mxu_param;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after the base onCreate has set bundle; null when the arguments carry none.
        mxu_param = bundle.getString("mxu_param");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(mContext);
        actionBar = new AppActionBar(mContext);
        actionBar.setOnMenuClickListener(this::onMenuClick);
        // Called after actionBar exists; addView throws if this returns null, as the default does
        // when mContentView was never set.
        View content = getContentView(inflater);
        root.addView(content, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(actionBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                actionBar.getActionBarHeight()));
        // Otherwise the content fills the whole layout and the bar overlaps its top.
        if (isBelowActionBar()) {
            actionBar.setContentBelow(content);
        }
        initActionBar();
        return root;
    }

    /**
     * The module's content; modules build mContentView here.
     */
    protected View getContentView(LayoutInflater inflater) {
        return mContentView;
    }

    protected void initActionBar() {
        actionBar.setTitle(module_data.get("name"));
    }

    protected boolean isBelowActionBar() {
        return true;
    }

    public void onMenuClick(int id, View v) {
        if (id == AppActionBar.BACK) {
            // Back is handed to the host activity's onBackPressed.
            mActivity.onBackPressed();
        }
    }

    public void left2Right() {
    }

    public void right2Left() {
    }
}
