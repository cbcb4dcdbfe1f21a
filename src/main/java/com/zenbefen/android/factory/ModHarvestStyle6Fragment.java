/*
 * Builds a tabbed screen whose tab list is read from the module setting "attrs/harvest_titles", or
 * else from three built-in tabs, and shows one child fragment per known tab sign in a ViewPager.
 * The action bar's centre holds a MagicIndicator whose title views and pager stay in step through
 * a page-change listener. getContentView must parse tabs before initFragment, and must find the
 * pager in initView before the adapter is set. While a user token is set, a 30-second fixed-rate
 * poll of ModHarvestApi shows or hides a red dot on the third tab. The poll starts on setup and
 * resume, is replaced on an "update_harvest_data" event, and is released on pause and destroy.
 */
package com.zenbefen.android.factory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6FragmentAdapter;
import com.zenbefen.android.factory.base.BaseSimpleFragment;
import com.zenbefen.android.factory.bean.TagBean;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ModuleData;
import com.zenbefen.android.factory.fragment.ModHarvestStyle6HotFragment;
import com.zenbefen.android.factory.fragment.ModHarvestStyle6RankFragment;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.ui.views.viewpager.MyViewPager;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.tab.magicindicator.MagicIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge.BadgeAnchor;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge.BadgeRule;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.util.ThreadPoolUtil;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

public class ModHarvestStyle6Fragment extends BaseSimpleFragment {
    private MyViewPager viewPager;
    /**
     * Order sets both the pager pages and the indicator titles; index 2 is the tab that gets the
     * badge.
     */
    private ArrayList<TagBean> tabs;
    private int titleColor;
    /**
     * Index of the last tapped tab, starting at 0; only taps update it, swipes do not.
     */
    private int lastIndex;
    /**
     * Bottom menu height in dp, reapplied as bottom padding whenever the action bar is shown
     * again.
     */
    private int menuHeight = 0;

    /**
     * Handle to the running poll; null means no poll, and getPollingAction uses this to decide
     * whether to start one.
     */
    private ScheduledExecutorService future;

    /**
     * Set only when the indicator builds the title for index 2; poll callbacks check it for null
     * because they can arrive before that.
     */
    private BadgePagerTitleView badgePagerTitleView;

    @Override
    protected View getContentView(LayoutInflater inflater) {
        mContentView = inflater.inflate(R.layout.harvest6_layout, null);
        // Tabs must exist before initFragment, which makes one fragment per recognised sign.
        loadTab();
        initView();
        initFragment();
        // Delivers events to onEventMainThread; onDestroy unregisters.
        EventUtil.getInstance().register(this);
        return mContentView;
    }

    private void loadTab() {
        tabs = new ArrayList<>();
        // Entries are separated by ";" and each is "title:url"; the sign is the url's second "/"
        // segment. Example: "Hot:/ModHarvestStyle6Hot" splits to ["", "ModHarvestStyle6Hot"], so
        // index 1 gives the sign.
        String columns = ConfigureUtils.getMultiValue(module_data, "attrs/harvest_titles", "");
        String column[] = columns.split(";");
        // An entry without ":" or "/" throws ArrayIndexOutOfBounds, which ends the loop and keeps
        // only the tabs parsed so far. An empty setting splits to one empty entry and throws at
        // once.
        try {
            for (String tab : column) {
                String[] data = tab.split(":");
                TagBean bean = new TagBean();
                bean.setTitle(data[0]);
                String url = data[1];
                String sign = url.split("/")[1];
                bean.setSign(sign);
                tabs.add(bean);
            }
        } catch (Exception ignored) {

        }

        // Defaults are used only when no entry at all could be parsed.
        if (tabs.size() == 0) {
            setDefaultData();
        }
    }

    private void setDefaultData() {
        // Clearing first means the result is always exactly the three default tabs, whose signs
        // match the three fragment types in initFragment.
        tabs.clear();

        TagBean ranking = new TagBean();
        ranking.setTitle("排行");
        ranking.setSign("ModHarvestStyle6Rank");
        tabs.add(ranking);

        TagBean hot = new TagBean();
        hot.setTitle("热门");
        hot.setSign("ModHarvestStyle6Hot");
        tabs.add(hot);

        TagBean subscribed = new TagBean();
        subscribed.setTitle("订阅");
        subscribed.setSign("ModHarvestStyle6Subscribed");
        tabs.add(subscribed);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        // Read here because every title view built by the indicator uses this colour.
        titleColor = ModuleData.getFirstTitleTextColor(module_data);
        initTabMagicIndicator();
        // The text title is blanked because the tab indicator takes the action bar's centre.
        actionBar.setTitle("");
    }

    @Override
    protected boolean isBelowActionBar() {
        return true;
    }

    private void initView() {
        viewPager = (MyViewPager) mContentView.findViewById(R.id.viewpager);

        // The caller may pass the menu height. If it is 0 and this is not a "more" module, the
        // global config is tried: "attrs/menuActualHeight" first, then "attrs/menuHeight", then 0.
        menuHeight = getArguments().getInt(Constants.MENU_HEIGHT);
        if (menuHeight == 0 && !ConfigureUtils.isMoreModule(sign)) {
            menuHeight = ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuActualHeight", ConfigureUtils.getMultiNum(ConfigureUtils.config_map, "attrs/menuHeight", 0));
        }
        mContentView.setPadding(0, 0, 0, SizeUtils.dp2px(menuHeight));
    }

    private void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // One Bundle carrying this module's sign is shared as the arguments of every child
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        // A tab whose sign matches none of the three types gets no fragment.
        for (TagBean tag : tabs) {
            if (TextUtils.equals("ModHarvestStyle6Rank", tag.getSign())) {
                ModHarvestStyle6RankFragment fragment = new ModHarvestStyle6RankFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (TextUtils.equals("ModHarvestStyle6Hot", tag.getSign())) {
                ModHarvestStyle6HotFragment fragment = new ModHarvestStyle6HotFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            } else if (TextUtils.equals("ModHarvestStyle6Subscribed", tag.getSign())) {
                ModHarvestStyle6SubscribedFragment fragment = new ModHarvestStyle6SubscribedFragment();
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        }
        ModHarvestStyle6FragmentAdapter adapter = new ModHarvestStyle6FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Starts the badge poll at setup; it does nothing without a token or when a poll already
        // exists.
        getPollingAction(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restarts polling after onPause cleared future; a poll that is still running is kept.
        getPollingAction(false);
    }

    /**
     * With isUpdate false, a poll already running is left alone. With isUpdate true, the running
     * poll is released and a new one replaces it. No token means no poll.
     */
    private void getPollingAction(boolean isUpdate) {
        if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            return;
        }

        if (future != null && !isUpdate) {
            return;
        }
        // The old task is released before a new one is scheduled, so the replaced poll stops.
        if (future != null) {
            ThreadPoolUtil.releaseThreadPool(future);
        }

        // The task repeats every 30000 ms, that is 30 s; the first delay is whatever
        // ThreadPoolUtil applies.
        future = ThreadPoolUtil.executeScheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                // success shows the red dot and dismiss hides it; both do nothing until the badge
                // view exists.
                ModHarvestApi.getUpdateNumData(mContext, api_data, mSharedPreferenceService,
                        new ModHarvestApi.UpdateNumListener() {

                            @Override
                            public void success() {
                                if (badgePagerTitleView != null && badgePagerTitleView.getBadgeView() != null) {
                                    badgePagerTitleView.getBadgeView().setVisibility(View.VISIBLE);
                                }
                            }

                            @Override
                            public void dismiss() {
                                if (badgePagerTitleView != null && badgePagerTitleView.getBadgeView() != null) {
                                    badgePagerTitleView.getBadgeView().setVisibility(View.GONE);
                                }
                            }
                        });
            }
        }, 30000L);
    }

    private void initTabMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // With adjust mode off, titles keep their padded width instead of being spread across the
        // bar.
        commonNavigator.setScrollPivotX(0.65F);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against the navigator asking for a count before tabs is filled.
                return tabs == null ? 0 : tabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                ((ScaleTransitionPagerTitleView) simplePagerTitleView).setMaxScale(4 / 3.5F);
                simplePagerTitleView.setText(tabs.get(index).getTitle());
                simplePagerTitleView.setNormalColor(titleColor);
                simplePagerTitleView.setSelectedColor(titleColor);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setPadding(SizeUtils.dp2px(24), 0, SizeUtils.dp2px(24), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AutoTrackerAgent.onViewClick(v);
                        // A second tap on the tab already tapped posts a RefreshData event instead
                        // of only switching.
                        if (index == lastIndex) {
                            EventUtil.getInstance().post("sign", Constants.RefreshData, null);
                        }
                        lastIndex = index;
                        // Jumps to the page without smooth scrolling.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                // The third title is wrapped in a badge view with a red dot. The dot sits 5dp
                // right of the title's content and 5dp above its vertical centre, and stays hidden
                // until a poll reports success.
                if (index == 2) {
                    badgePagerTitleView = new BadgePagerTitleView(context);
                    ImageView extraLabel = new ImageView(mContext);
                    ThemeUtil.setImageResource(extraLabel, R.drawable.harvest6_column_red_dot);
                    badgePagerTitleView.setInnerPagerTitleView(simplePagerTitleView);
                    badgePagerTitleView.setBadgeView(extraLabel);
                    badgePagerTitleView.setXBadgeRule(new BadgeRule(BadgeAnchor.CONTENT_RIGHT, Util.dip2px(5)));
                    badgePagerTitleView.setYBadgeRule(new BadgeRule(BadgeAnchor.CENTER_Y, -Util.dip2px(5)));
                    badgePagerTitleView.getBadgeView().setVisibility(View.GONE);
                    return badgePagerTitleView;
                }
                
                return simplePagerTitleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The exact mode is used with the fixed 12dp line width set below.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(SizeUtils.dp2px(2));
                indicator.setLineWidth(SizeUtils.dp2px(12));
                indicator.setRoundRadius(SizeUtils.dp2px(1));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(0xFFFFFFFF);
                return indicator;
            }
        });

        final MagicIndicator magicIndicator = new MagicIndicator(mContext);
        magicIndicator.setNavigator(commonNavigator);
        // Forwards every pager callback so the indicator follows swipes as well as taps.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
        // The indicator is centred in the action bar's centre layout, which is cast to
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((RelativeLayout) actionBar.getCenterLayout()).addView(magicIndicator, layoutParams);
    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        if (EventUtil.isEvent(eventBean, sign, "video_play_action")) {
            // Unboxing throws if object is null or not an Integer. The value 2 hides the action
            // bar and removes the bottom padding; any other value shows the bar and restores
            // padding from menuHeight.
            if ((int) eventBean.object == 2) {
                actionBar.setHide_actionBar(true);
                Util.setVisibility(actionBar, View.GONE);
                mContentView.setPadding(0, 0, 0, 0);
            } else {
                Util.setVisibility(actionBar, View.VISIBLE);
                mContentView.setPadding(0, 0, 0, SizeUtils.dp2px(menuHeight));
            }
        }

        if (EventUtil.isEvent(eventBean, sign, "update_harvest_data")) {
            // Forces a new poll, replacing any one already running.
            getPollingAction(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing future lets onResume schedule a fresh poll.
        if (future != null) {
            ThreadPoolUtil.releaseThreadPool(future);
            future = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the poll and drops event delivery so neither outlives the fragment.
        if (future != null) {
            ThreadPoolUtil.releaseThreadPool(future);
            future = null;
        }
        EventUtil.getInstance().unregister(this);
    }
}
