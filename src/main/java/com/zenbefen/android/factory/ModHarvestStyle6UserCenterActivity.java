/*
 * Builds the profile screen of one subscribable site, whose id arrives as the "id" extra. The
 * screen has a collapsible header with avatar, counters and brief, a horizontal row of recommended
 * sites, and a tabbed pager of column fragments. onCreate reads the extras, binds views and
 * listeners, then requests the site detail. The detail's success callback fills the header, which
 * starts the column request, and then requests the recommendations, so a failed detail request
 * loads neither. The subscribeBean field stays null until the detail is parsed. Share, subscribe
 * and event handlers all read it, and the bus events keep its subscribe flag and the
 * recommendation items in step.
 */
package com.zenbefen.android.factory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.zenbefen.android.factory.adapter.ModHarvestStyle6FragmentAdapter;
import com.zenbefen.android.factory.adapter.ModHarvestStyle6RecommendSubscribeListAdapter;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.Harvest6ColumnBean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.bean.TagBean;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.fragment.ModHarvestStyle6ContentFragment;
import com.zenbefen.android.factory.fragment.ModHarvestStyle6MatrixFragment;
import com.zenbefen.android.factory.listeners.OnClickEffectiveListener;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.ui.views.imageview.CircleImageView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.fusion.ISubscribeCallback;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.PopWindowDismissLisener;
import com.zenbefen.android.factory.views.SmartPopupWindow;
import com.zenbefen.android.factory.views.comp.CompColumnBarBaseOfTabLayout;
import com.zenbefen.android.factory.views.comp.CompUtil;
import com.zenbefen.android.inter.LoadingImageListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.HGLImageLoader;
import com.zenbefen.android.util.HGLNet;
import com.zenbefen.android.util.ResourceUtils;
import com.zenbefen.android.util.SizeUtils;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * The activity is registered on EventUtil at the end of onCreate and unregistered in onDestroy,
 * and onEventMainThread receives the posted events in between. The action bar starts transparent
 * with its title and subscribe menu hidden, and the AppBarLayout offset listener reveals them once
 * the header has collapsed.
 */
public class ModHarvestStyle6UserCenterActivity extends BaseSimpleActivity {
    private Toolbar harvest5_user_center_toolbar;
    private CoordinatorLayout content_layout;
    private AppBarLayout harvest5_user_center_appbarlayout;
    private ImageView harvest5_user_center_header_bg;
    private CircleImageView harvest5_user_center_civ;
    private TextView harvest5_user_center_name_tv;
    private TextView harvest5_user_center_brief_tv;
    private TextView harvest5_user_center_subscribe_tv;
    private TextView subscribeMenu;
    private LinearLayout harvest5_user_center_recommend_layout;
    private ImageView harvest5_user_center_expand_recommend_iv;
    private RecyclerView harvest5_user_center_recommend_subscribe_rv;
    private ModHarvestStyle6RecommendSubscribeListAdapter recommendSubscribeListAdapter;
    private RelativeLayout harvest5_user_center_tab_layout;
    private View harvest5_user_center_magic_indicator_line_view;
    private ViewPager harvest5_user_center_view_pager;

    /**
     * Set from the "id" extra, default "". It keys the detail URL, the recommendation exclusion,
     * the column request, the share link and the matching of subscribe events.
     */
    private String site_id;
    /**
     * Copied from the detail in setDataToView and passed only to matrix-type column fragments.
     */
    private String type_id;
    /**
     * Stays null until the detail response parses. goShareAction, goSubscribeAction and
     * setDataToView return early while it is null.
     */
    private SubscribeBean subscribeBean;
    /**
     * Height of the expanded header. The offset listener compares the scroll distance against this
     * value minus the action bar height.
     */
    private int headerHeight = SizeUtils.dp2px(250);
    /**
     * Centered title view with a small avatar and a name. It is kept invisible until the header
     * collapses.
     */
    private View actionBarView;
    private CircleImageView actionBarAvatar;
    private TextView actionBarTitle;
    /**
     * 推荐区域展开后的高度
     */
    private int recommendHeight = SizeUtils.dp2px(230);
    /**
     * True after expandRecommend and false after closeRecommend. The toggle icon reads it to
     * choose the next action.
     */
    private boolean isExpandRecommend = false;
    /**
     * Default colors, replaced by initConfiguration when the userCenterAttrs attribute names them.
     * darkColor also colors the action bar title and the four counter labels.
     */
    private String darkColor = "#ffffff";
    private String lightColor = "#a6ffffff";
    private String subscribeColor = "#ffffff";
    /**
     * Read from the attrs/shareShowBusinessCard module attribute, default "0", and passed to the
     * share screen as "showIdCard".
     */
    private boolean shareShowBusinessCard;

    // 栏目条
    private CompColumnBarBaseOfTabLayout mCompColumnBarBase;
    /**
     * Taken from the extras, where Bundle.getInt gives 0 when the key is absent. It is posted as
     * "harvest6_cur_pos" once the detail is shown.
     */
    private int cur_position;
    private TextView harvest6_user_center_fans_num;
    private TextView harvest6_user_center_watch_num;
    private TextView harvest6_user_center_zan_num;
    private TextView harvest6_user_center_place;
    private ImageView harvest6_user_center_titlebg;
    /**
     * Kept in a field so that the close button and onDestroy can dismiss the brief popup.
     */
    private SmartPopupWindow smartPopupWindow;
    private ImageView mImgLookMore;
    private RelativeLayout rlTop;
    /**
     * Last value of Variable.Mix12SubscribeRefreshTime that refreshAllData applied. It makes a
     * repeat refresh for the same value a no-op.
     */
    private long lastLoadTimestamp;
    /**
     * Menu ids handed to actionBar.addMenu. onMenuClick only acts on SHARE_MENU.
     */
    public final static int SHARE_MENU = 100;
    public final static int SUBSCRIBE_MENU = 101;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters here. site_id must be read before getSubscribeDetail builds its
        // URL. setListener attaches to views found in initView and to subscribeMenu, which only
        // initActionBar creates, so both must have run before it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.harvest6_user_center_layout, false);
        getDataFromBundle();
        initView();
        initBaseViews();
        setListener();
        getSubscribeDetail();
        // Registration comes last. Events that arrive earlier are not delivered to
        // onEventMainThread.
        EventUtil.getInstance().register(this);
    }

    @Override
    protected void initActionBar() {
        // Runs before any view here is built, so the colors parsed from userCenterAttrs apply to
        // the title text and the subscribe menu border created below.
        initConfiguration();
        // Any exception below is printed and swallowed, which can leave subscribeMenu or
        // actionBarView unset for the later listeners.
        try {
            super.initActionBar();

            // The bar starts hidden and transparent over the header image. The offset listener in
            // setListener swaps in the opaque background after collapse.
            actionBar.setHide_actionBar(true);
            actionBar.setBackgroundColor(ResourceUtils.getColor(R.color.transparent));
            actionBar.setDividerColor(ResourceUtils.getColor(R.color.transparent));
            actionBar.setClickable(true);
            actionBarView = getActionBarView();
            // The inflated title view has no parent, so it gets explicit params: content width,
            // full bar height, centered.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            actionBarView.setLayoutParams(layoutParams);
            actionBar.setTitleView(actionBarView);

            // Compact pill-shaped subscribe button, 50x23dp with a 12sp label. It mirrors the
            // header button's text through showSubscribeView.
            subscribeMenu = Util.getNewTextView(mContext);
            //设置字体大小为12sp
            subscribeMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            //设置字体颜色
            subscribeMenu.setTextColor(ConfigureUtils.parseColor(subscribeColor));
            //设置字体居中
            subscribeMenu.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams subscribeMenuParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(50), SizeUtils.dp2px(23));
            subscribeMenu.setLayoutParams(subscribeMenuParams);
            subscribeMenu.setBackground(getSubscribeDrawable());
            actionBar.addMenu(SUBSCRIBE_MENU, subscribeMenu, false);

            //设置订阅为不可见
            Util.setVisibility(subscribeMenu, View.INVISIBLE);

            // The "more" icon is registered as SHARE_MENU, and its click reaches goShareAction
            // through onMenuClick.
            ImageView ivMore = new ImageView(mContext);
            //设置内边距
            ivMore.setPadding(SizeUtils.dp2px(10), SizeUtils.dp2px(15), SizeUtils.dp2px(15), SizeUtils.dp2px(15));
            ThemeUtil.setImageResource(mContext, ivMore, R.drawable.harvest6_user_center_more_icon);
            LinearLayout.LayoutParams moreParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(45), SizeUtils.dp2px(34));
            ivMore.setLayoutParams(moreParams);

            actionBar.addMenu(SHARE_MENU, ivMore, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onMenuClick(int id, View v) {
        // Only the share id is handled here. The subscribe menu view has its own click listener
        // set in setListener.
        super.onMenuClick(id, v);
        if (id == SHARE_MENU) {
            goShareAction();
        }
    }


    /**
     * Inflates the title layout and keeps references to its text and avatar. Both are filled later
     * by the offset listener once subscribeBean exists.
     */
    private View getActionBarView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.harvest6_title_layout, null);
        actionBarTitle = view.findViewById(R.id.tv_title);
        actionBarTitle.setTextColor(ConfigureUtils.parseColor(darkColor));

        actionBarAvatar = view.findViewById(R.id.title_avatar);


        return view;
    }

    private void goShareAction() {
        // Nothing is shared until the detail has loaded, because every bundle value below comes
        // from subscribeBean.
        if (subscribeBean == null) {
            return;
        }

        // Builds a share link only when a global share prefix is configured. Otherwise the url is
        // "".
        String url = !TextUtils.isEmpty(ShareVariable.share_url_prefix) ?
                ShareUtils.getShareLink("harvest", site_id, null, null) : "";
        // Falls back to the detail's content_url when the built link is empty. For example, with
        // no prefix the url is "" and content_url is used.
        url = Util.isEmpty(url) ? subscribeBean.getContent_url() : url;
        Bundle bundle = new Bundle();
        bundle.putString("content", Variable.briefPrefix + subscribeBean.getBrief());
        bundle.putString("content_url", url);
        bundle.putString("title", subscribeBean.getName() + Variable.titlePostfix);
        // Requests a 640x480 variant of the index picture, both sizes passed through Util.toDip,
        // as the share thumbnail.
        bundle.putString("pic_url", Util.getImageUrlByWidthHeight(
                subscribeBean.getIndexpic(), Util.toDip(640), Util.toDip(480)));
        bundle.putString("id", subscribeBean.getSite_id());
        bundle.putBoolean("showCopyLink", true);
        bundle.putBoolean("showIdCard", shareShowBusinessCard);

        Go2Util.goShareActivity(mContext, sign, bundle, null);
    }

    private void getDataFromBundle() {
        // A missing id yields "". The detail URL then ends in "/", and the recommendation and
        // column queries drop their site parameters.
        site_id = bundle.getString("id", "");
        cur_position = bundle.getInt("cur_position");
    }

    private void initView() {
        // Reads the business-card flag from module attributes, defaulting to "0" when the
        // attribute is absent.
        shareShowBusinessCard = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/shareShowBusinessCard", "0"));
        harvest5_user_center_toolbar = findViewById(R.id.harvest5_user_center_toolbar);
        // Matches the toolbar inside the collapsing header to the action bar height, so the
        // collapse stops where the custom bar sits.
        harvest5_user_center_toolbar.getLayoutParams().height = actionBar.getActionBarHeight();
        content_layout = findViewById(R.id.harvest6_content_layout);
        harvest5_user_center_appbarlayout = findViewById(R.id.harvest5_user_center_appbarlayout);
        harvest5_user_center_header_bg = findViewById(R.id.harvest5_user_center_header_bg);
        harvest5_user_center_civ = findViewById(R.id.harvest5_user_center_civ);
        harvest5_user_center_name_tv = findViewById(R.id.harvest5_user_center_name_tv);
        harvest5_user_center_brief_tv = findViewById(R.id.harvest5_user_center_brief_tv);
        harvest5_user_center_subscribe_tv = findViewById(R.id.harvest5_user_center_subscribe_tv);

        harvest6_user_center_fans_num = findViewById(R.id.harvest6_user_center_fans_num);
        harvest6_user_center_watch_num = findViewById(R.id.harvest6_user_center_watch_num);
        harvest6_user_center_zan_num = findViewById(R.id.harvest6_user_center_zan_num);
        harvest6_user_center_place = findViewById(R.id.harvest6_user_center_place);
        harvest6_user_center_titlebg = findViewById(R.id.harvest6_user_center_titlebg);
        mImgLookMore = findViewById(R.id.iv_arrrow_closed);
        rlTop = findViewById(R.id.rl_top);

        // Applies the configured colors to the header texts and to each counter's number and label
        // pair, and gives the header subscribe button the outlined pill background.
        harvest5_user_center_name_tv.setTextColor(ConfigureUtils.parseColor(darkColor));
        harvest5_user_center_brief_tv.setTextColor(ConfigureUtils.parseColor(lightColor));
        harvest5_user_center_subscribe_tv.setTextColor(ConfigureUtils.parseColor(subscribeColor));
        harvest5_user_center_subscribe_tv.setBackground(getSubscribeDrawable());

        harvest6_user_center_fans_num.setTextColor(ConfigureUtils.parseColor(darkColor));
        ((TextView) findViewById(R.id.harvest6_user_center_fans_num_tv)).setTextColor(ConfigureUtils.parseColor(darkColor));

        harvest6_user_center_watch_num.setTextColor(ConfigureUtils.parseColor(darkColor));
        ((TextView) findViewById(R.id.harvest6_user_center_watch_num_tv)).setTextColor(ConfigureUtils.parseColor(darkColor));

        harvest6_user_center_zan_num.setTextColor(ConfigureUtils.parseColor(darkColor));
        ((TextView) findViewById(R.id.harvest6_user_center_zan_num_tv)).setTextColor(ConfigureUtils.parseColor(darkColor));

        harvest6_user_center_place.setTextColor(ConfigureUtils.parseColor(darkColor));
        ((TextView) findViewById(R.id.harvest6_user_center_place_tv)).setTextColor(ConfigureUtils.parseColor(darkColor));

        harvest5_user_center_recommend_layout = findViewById(R.id.harvest5_user_center_recommend_layout);
        harvest5_user_center_expand_recommend_iv = findViewById(R.id.harvest5_user_center_expand_recommend_iv);
        harvest5_user_center_recommend_subscribe_rv = findViewById(R.id.harvest5_user_center_recommend_subscribe_rv);
        // The adapter receives the sign and this class name.
        recommendSubscribeListAdapter = new ModHarvestStyle6RecommendSubscribeListAdapter(this.mContext, this.sign, getClass().getName());
        LinearLayoutManager manager = new LinearLayoutManager(this.mContext);
        // Horizontal list, so the decoration below spaces items along the left and right edges
        // only.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        harvest5_user_center_recommend_subscribe_rv.setLayoutManager(manager);
        harvest5_user_center_recommend_subscribe_rv.setAdapter(recommendSubscribeListAdapter);
        harvest5_user_center_recommend_subscribe_rv.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Spacing rule: 15dp before the first item, 12dp between items, and 15dp after the
                // last. With three items the gaps are 15, 12, 12 and a trailing 15. With a single
                // item, position 0 takes the first branch, so it gets no trailing 15dp.
                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = SizeUtils.dp2px(15);
                } else if (pos == parent.getAdapter().getItemCount() - 1) {
                    outRect.left = SizeUtils.dp2px(12);
                    outRect.right = SizeUtils.dp2px(15);
                } else {
                    outRect.left = SizeUtils.dp2px(12);
                }
            }
        });

        harvest5_user_center_tab_layout = findViewById(R.id.harvest5_user_center_tab_layout);
        harvest5_user_center_magic_indicator_line_view = findViewById(R.id.harvest5_user_center_magic_indicator_line_view);
        harvest5_user_center_view_pager = findViewById(R.id.harvest5_user_center_view_pager);

        // Posts false as the initial scroll-to-top state. The offset listener later posts true
        // whenever the header is fully expanded.
        EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", false);
    }

    private void initConfiguration() {
        // Expects "key:value" pairs separated by ";", for example
        // "darkColor:#000000;subscribeColor:#ff0000". An empty attribute splits into one empty
        // entry, which is skipped.
        String userCenterAttrs = ConfigureUtils.getMultiValue(module_data, "attrs/userCenterAttrs", "");
        String[] attrs = userCenterAttrs.split(";");
        for (String attr : attrs) {
            String[] attr_value = attr.split(":");

            // Entries without a colon are skipped. Only the text between the first and second
            // colon is used as the value, and unknown keys fall through the switch unchanged.
            if (attr_value.length < 2) {
                continue;
            }


            switch (attr_value[0]) {
                case "darkColor":
                    darkColor = attr_value[1];
                    break;
                case "lightColor":
                    lightColor = attr_value[1];
                    break;
                case "subscribeColor":
                    subscribeColor = attr_value[1];
                    break;
            }
        }
    }

    /**
     * Returns a new outline-only drawable on each call, so the header button and the menu do not
     * share one instance.
     */
    private Drawable getSubscribeDrawable() {

        GradientDrawable gradientDrawable = new GradientDrawable();
        //设置圆角半径
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(23f / 2));
        // 圆角线框
        gradientDrawable.setStroke(SizeUtils.dp2px(1), ConfigureUtils.parseColor(subscribeColor));
        return gradientDrawable;
    }


    private void initTabMagicIndicator(ArrayList<Harvest6ColumnBean> columnList) {
        try {
            // Builds a fresh column bar from module data and replaces whatever the tab container
            // held before.
            mCompColumnBarBase = CompUtil.getColumnBarOfTabLayout(mContext, module_data);
            harvest5_user_center_tab_layout.removeAllViews();
            harvest5_user_center_tab_layout.addView(mCompColumnBarBase);
            mCompColumnBarBase.setTagBeanList(initTagBeans(columnList));
            mCompColumnBarBase.setModuleData(module_data);
            // Binds the bar to the pager. The listener below forwards each pager callback to the
            // bar's tab layout so the indicator follows swipes.
            mCompColumnBarBase.setCompBar(harvest5_user_center_view_pager, null);

            harvest5_user_center_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    mCompColumnBarBase.getTabLayout().onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    mCompColumnBarBase.getTabLayout().onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    mCompColumnBarBase.getTabLayout().onPageScrollStateChanged(state);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps each column to a tag with the same id and name, in list order. Tab index i therefore
     * matches fragment index i built by initFragment from the same list.
     */
    private ArrayList<TagBean> initTagBeans(ArrayList<Harvest6ColumnBean> columnList) {
        ArrayList<TagBean> list = new ArrayList<>();
        for (int i = 0; i < columnList.size(); i++) {
            TagBean tagBean = new TagBean();
            Harvest6ColumnBean harvest6ColumnBean = columnList.get(i);
            tagBean.setId(harvest6ColumnBean.getId());
            tagBean.setName(harvest6ColumnBean.getName());
            list.add(tagBean);
        }
        return list;
    }

    private void setListener() {
        harvest5_user_center_appbarlayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative as it
                // scrolls up. For example, with a 250dp header and a 48dp action bar, the bar
                // turns opaque and shows its title and subscribe menu once the scroll reaches
                // 202dp.
                if (-verticalOffset >= headerHeight - actionBar.getActionBarHeight()) {
                    Util.setVisibility(subscribeMenu, View.VISIBLE);
                    Util.setVisibility(actionBarView, View.VISIBLE);
                    actionBar.setBackground(getResources().getDrawable(R.drawable.harvest6_actionbar_bg));

                    // Fills the title and 21dp avatar on every offset event past the threshold,
                    // and only after the detail has loaded.
                    if (subscribeBean != null) {
                        actionBarTitle.setText(subscribeBean.getName());
                        ImageLoaderUtil.loadingImg(mContext, subscribeBean.getIndexpic(),
                                actionBarAvatar, ImageLoaderUtil.default_avatar,
                                Util.toDip(21), Util.toDip(21));
                    }
                } else {
                    actionBar.setBackground(null);
                    Util.setVisibility(subscribeMenu, View.INVISIBLE);
                    Util.setVisibility(actionBarView, View.INVISIBLE);
                }

                // Broadcasts whether the header is fully expanded. It is true only at offset 0 and
                // false at any other offset.
                if (verticalOffset == 0) {
                    EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", true);
                } else {
                    EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", false);
                }

            }
        });

        harvest5_user_center_expand_recommend_iv.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // One icon toggles both ways, and the flag set inside expandRecommend or
                // closeRecommend decides the next action.
                if (isExpandRecommend) {
                    closeRecommend();
                } else {
                    expandRecommend();
                }
            }
        });

        harvest5_user_center_subscribe_tv.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                // Both the header button and the action bar menu start a normal subscribe, so the
                // footer-refresh flag is false.
                goSubscribeAction(false);
            }
        });

        subscribeMenu.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View view) {
                goSubscribeAction(false);
            }
        });

    }

    /**
     * The flag is only forwarded to setSubscribeEvent. It is true when the request comes from the
     * content footer event in onEventMainThread. The current state is sent as "isSubsbried", and
     * SubscribeActionUtil receives it together with this page's site id.
     */
    private void goSubscribeAction(final boolean isSubscribeFooterRefresh) {
        if (subscribeBean == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("className", getClass().getName());
        bundle.putString("id", site_id);
        bundle.putBoolean("isSubsbried", ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()));
        bundle.putBoolean("subscribeNeedSendEvent", false);
        SubscribeActionUtil.goSubscribe(mContext, bundle, new ISubscribeCallback() {

            @Override
            public void subscribeSuccess(boolean isSubscribe, String id) {
                // Records the new state on the cached bean as "1" or "0" before building the
                // event, so the event carries the updated value.
                if (isSubscribe) {
                    subscribeBean.setIs_subscribe("1");
                } else {
                    subscribeBean.setIs_subscribe("0");
                }
                Bundle bundle = new Bundle();
                // Includes the current column position only when the tab bar was built, that is,
                // after a non-empty column list arrived.
                if (mCompColumnBarBase != null) {
                    bundle.putInt("columnPosition", mCompColumnBarBase.getPosition());
                }
                SubscribeActionUtil.setSubscribeEvent(
                        bundle,
                        isSubscribeFooterRefresh,
                        ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()),
                        site_id);
            }

            // Failure and start callbacks are empty, so the local subscribe flag is left unchanged
            // in those cases.
            @Override
            public void subscribeError(boolean isSubscribe, String id) {

            }

            @Override
            public void startSubscribe(boolean isSubscribe) {

            }
        });
    }

    private void expandRecommend() {
        // The flag is set before the animation starts. A click during the animation therefore runs
        // closeRecommend, which restarts from the full 230dp height.
        isExpandRecommend = true;


        // Grows the recommendation container from 0 to 230dp over 350ms, writing the height into
        // its LinearLayout params on every frame. The target is fixed and does not follow the
        // list's measured height.
        ValueAnimator animator = ValueAnimator.ofInt(0, recommendHeight);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) harvest5_user_center_recommend_layout.getLayoutParams();
                layoutParams.height = currentValue;
                harvest5_user_center_recommend_layout.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        openRecommendIcon(true);
    }

    private void closeRecommend() {
        isExpandRecommend = false;
        // Mirror of expandRecommend: shrinks from 230dp to 0 over 350ms, always starting at the
        // full height whatever the current height is.
        ValueAnimator animator = ValueAnimator.ofInt(recommendHeight, 0);
        animator.setDuration(350);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (int) animation.getAnimatedValue();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) harvest5_user_center_recommend_layout.getLayoutParams();
                layoutParams.height = currentValue;
                harvest5_user_center_recommend_layout.setLayoutParams(layoutParams);
            }
        });
        animator.start();
        openRecommendIcon(false);
    }

    private void openRecommendIcon(final boolean isShowExpand) {
        // Each call rotates the icon from 0 to 180 degrees over 350ms at constant speed. At the
        // end it swaps the drawable: the expand icon after opening and the close icon after
        // closing.
        ObjectAnimator animator = ObjectAnimator.ofFloat(harvest5_user_center_expand_recommend_iv, "rotation", 0f, 180f);
        animator.setDuration(350);
        animator.setRepeatCount(0);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isShowExpand) {
                    ThemeUtil.setImageResource(harvest5_user_center_expand_recommend_iv,
                            R.drawable.harvest6_expand_icon);
                } else {
                    ThemeUtil.setImageResource(harvest5_user_center_expand_recommend_iv,
                            R.drawable.harvest6_close_icon);
                }
            }
        });
        animator.start();
    }

    private void getSubscribeDetail() {
        // The endpoint name comes from the api_data config. The site id is appended as a path
        // segment, e.g. name "x" with id "12" gives "x/12" before ConfigureUtils.getUrl.
        String api_name = ConfigureUtils.getMultiValue(api_data, "getSecondSubscribe", "");
        String finalUrl = ConfigureUtils.getUrl(api_name + "/" + site_id);
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Parses the "data" object into the shared bean. setDataToView then does
                    // nothing if the parse produced null.
                    subscribeBean = Harvest6JsonUtil.getSubscribe(object.optJSONObject("data"));
                    setDataToView(subscribeBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after the try even when parsing failed, so recommendations are requested on
                // any successful detail response.
                getRecommendList();
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // On network failure the failure container replaces the content, and neither
                // recommendations nor columns are requested.
                showLoadingFailureContainer(false, content_layout);
            }
        });
    }

    private void setDataToView(SubscribeBean subscribeBean) {
        if (subscribeBean == null) {
            return;
        }
        // Posts the starting column position, which defaults to 0, once the detail exists.
        EventUtil.getInstance().post(sign, "harvest6_cur_pos", cur_position);

        showContentView(false, content_layout);

        // Starts the column request now. Its callback later builds fragments that read type_id and
        // the subscribe flag set on the bean.
        getColumnList();

        type_id = subscribeBean.getType_id();

        ImageLoaderUtil.loadingImg(mContext, subscribeBean.getIndexpic(), harvest5_user_center_civ
                , ImageLoaderUtil.default_avatar, SizeUtils.dp2px(70), SizeUtils.dp2px(70));


        // An empty background URL uses the bundled header image. Otherwise the image loads
        // asynchronously and falls back to the same drawable on failure.
        // harvest6_user_center_titlebg is shown only when a custom image loads.
        if (Util.isEmpty(subscribeBean.getBackground())) {
            harvest5_user_center_header_bg.setBackgroundResource(R.drawable.harvest6_user_center_bg);
        } else {
            HGLImageLoader.loadingImg(mContext, subscribeBean.getBackground(), new LoadingImageListener() {
                @Override
                public <T> void onResourceReady(@NonNull T resource) {
                    Bitmap bitmap = (Bitmap) resource;
                    harvest6_user_center_titlebg.setVisibility(View.VISIBLE);
                    harvest5_user_center_header_bg.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed() {
                    harvest5_user_center_header_bg.setBackgroundResource(R.drawable.harvest6_user_center_bg);
                }
            });
        }

        // Counters are written as the detail gives them, without formatting.
        Util.setTextView(harvest5_user_center_name_tv, subscribeBean.getName());
        Util.setTextView(harvest6_user_center_fans_num, subscribeBean.getFans_num());
        Util.setTextView(harvest6_user_center_watch_num, subscribeBean.getArticle_click_num());
        Util.setTextView(harvest6_user_center_zan_num, subscribeBean.getArticle_praise_num());
        Util.setTextView(harvest6_user_center_place, subscribeBean.getArea_name());
        Util.setTextView(harvest5_user_center_brief_tv, subscribeBean.getBrief());
        // 简介超过两行时折叠，点击后弹窗展示全文
        harvest5_user_center_brief_tv.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs just before the brief is first drawn, when its line count is known. Up to
                // two lines hides the arrow and disables clicks. More lines clamps the text to two
                // with an end ellipsis, shows the arrow and opens the full text on click.
                int lineCount = harvest5_user_center_brief_tv.getLineCount();
                if (lineCount <= 2) {
                    mImgLookMore.setVisibility(View.GONE);
                    harvest5_user_center_brief_tv.setClickable(false);
                } else {
                    harvest5_user_center_brief_tv.setMaxLines(2);
                    harvest5_user_center_brief_tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    mImgLookMore.setVisibility(View.VISIBLE);
                    harvest5_user_center_brief_tv.setClickable(true);
                    harvest5_user_center_brief_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AutoTrackerAgent.onViewClick(view);
                            mImgLookMore.setVisibility(View.GONE);
                            // getText still returns the whole brief after ellipsizing, so the
                            // popup shows the full text.
                            showTextDialog(harvest5_user_center_brief_tv.getText().toString());
                        }
                    });
                }
                // The listener removes itself so the check runs once. Returning false cancels this
                // draw pass, so the next pass uses the two-line limit.
                harvest5_user_center_brief_tv.getViewTreeObserver().removeOnPreDrawListener(this);
                return false;
            }
        });


        showSubscribeView(subscribeBean);
    }

    private void showTextDialog(String breif) {
        View view = getLayoutInflater().inflate(R.layout.harvest6_layout_popup, null);
        // The popup spans the screen width minus 50dp and wraps its height. Dismissing by an
        // outside touch brings the "more" arrow back.
        smartPopupWindow = SmartPopupWindow.Builder.build(this, view)
                .setSize(Variable.WIDTH - Util.dip2px(50), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOutsideTouchDismissLisener(new PopWindowDismissLisener() {
                    @Override
                    public void disMisss() {
                        if (mImgLookMore != null) {
                            mImgLookMore.setVisibility(View.VISIBLE);
                        }
                    }
                })
                .createPopupWindow();
        smartPopupWindow.showAtAnchorView(rlTop, 2, 0);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(breif);
        // Closing with the button also restores the arrow, which the brief click hid before
        // opening the popup.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (smartPopupWindow != null) {
                    smartPopupWindow.dismiss();
                }
                if (mImgLookMore != null) {
                    mImgLookMore.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }

        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    private String getNum(String count) {
        try {
            int num = ConvertUtils.toInt(count);

            String countStr = "";
            if (num > 10000) {
                countStr = ConvertUtils.round((float) (num * 1.0 / 10000), 1) + "万";
            } else if (num >= 0) {
                countStr = num + "";
            }
            return countStr;
        } catch (Exception e) {
            return count;
        }
    }

    private void showSubscribeView(SubscribeBean bean) {

        // "0" or an empty value shows the subscribe title, and any other value, such as "1", shows
        // the subscribed title. The header button and the action bar menu are always set together.
        if (TextUtils.equals("0", bean.getIs_subscribe()) || Util.isEmpty(bean.getIs_subscribe())) {
            Util.setTextView(harvest5_user_center_subscribe_tv, Variable.subscribe_button_title);
            Util.setTextView(subscribeMenu, Variable.subscribe_button_title);
        } else {
            Util.setTextView(harvest5_user_center_subscribe_tv, Variable.subscribed_button_title);
            Util.setTextView(subscribeMenu, Variable.subscribed_button_title);
        }

    }


    private void getRecommendList() {
        Map<String, String> map = new HashMap<>();
        // Queries by the same sort as this site and passes this site as except_site_id. Each
        // parameter is omitted when its value is empty.
        if (subscribeBean != null && !Util.isEmpty(subscribeBean.getSort_id())) {
            map.put("sort_id", subscribeBean.getSort_id());
        }
        if (!Util.isEmpty(site_id)) {
            map.put("except_site_id", site_id);
        }
        String finalUrl = ModHarvestApi.getSubscribeIndex(api_data, map);

        try {
            // Shows any cached copy stored under this exact URL immediately, before the network
            // reply. This path only replaces the list when the cache holds at least one item, and
            // it never changes visibility.
            DBListBean dbListBean = Util.find(fdb, DBListBean.class, finalUrl);
            if (dbListBean != null) {
                String data = dbListBean.getData();
                ArrayList<SubscribeBean> list = Harvest6JsonUtil.getSubscribeList(data, site_id);
                if (list != null && list.size() > 0) {
                    recommendSubscribeListAdapter.clearData();
                    recommendSubscribeListAdapter.appendData(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The network reply is handled after the cache, so its result wins over the cached list.
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    ArrayList<SubscribeBean> list = Harvest6JsonUtil.getSubscribeList(response, site_id);
                    // Stores the raw reply under the request URL, which is the key the cache read
                    // above uses on the next open.
                    Util.save(fdb, DBListBean.class, response, finalUrl);
                    // The network reply always replaces the cached items. An empty reply clears
                    // the list and hides the section. The expand icon shows only when there are
                    // items to open.
                    recommendSubscribeListAdapter.clearData();
                    if (list != null && list.size() > 0) {
                        Util.setVisibility(harvest5_user_center_recommend_layout, View.VISIBLE);
                        Util.setVisibility(harvest5_user_center_expand_recommend_iv, View.VISIBLE);
                        recommendSubscribeListAdapter.appendData(list);
                    } else {
                        Util.setVisibility(harvest5_user_center_recommend_layout, View.GONE);
                        Util.setVisibility(harvest5_user_center_expand_recommend_iv, View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // A failed request hides the section and its toggle, even when cached items were
                // already shown.
                Util.setVisibility(harvest5_user_center_recommend_layout, View.GONE);
                Util.setVisibility(harvest5_user_center_expand_recommend_iv, View.GONE);
            }
        });
    }

    private void getColumnList() {
        Map<String, String> map = new HashMap<>();
        if (!Util.isEmpty(site_id)) {
            map.put("site_id", site_id);
        }
        // Requests the site's child columns, with site_id omitted when empty.
        String finalUrl = ModHarvestApi.getSubscribeChildColumns(api_data, map);
        mDataRequestUtil.request(finalUrl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    ArrayList<Harvest6ColumnBean> list = Harvest6JsonUtil.getColumnBeanList(response);
                    Util.save(fdb, DBListBean.class, response, finalUrl);
                    // A non-empty list builds the tab bar and the fragments, then shows the pager
                    // and divider. An empty or unparseable list hides them.
                    if (list != null && list.size() > 0) {
                        initTabMagicIndicator(list);
                        initFragment(list);
                        Util.setVisibility(harvest5_user_center_view_pager, View.VISIBLE);
                        Util.setVisibility(harvest5_user_center_magic_indicator_line_view, View.VISIBLE);
                    } else {
                        Util.setVisibility(harvest5_user_center_view_pager, View.GONE);
                        Util.setVisibility(harvest5_user_center_magic_indicator_line_view, View.GONE);
                    }
                    // The tab bar needs at least two columns. With exactly one column, the pager
                    // and its single fragment show without tabs.
                    if (list != null && list.size() > 1) {
                        Util.setVisibility(harvest5_user_center_tab_layout, View.VISIBLE);
                    } else {
                        Util.setVisibility(harvest5_user_center_tab_layout, View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String error) {
                // A failed request hides the tab bar, the pager and the divider together.
                Util.setVisibility(harvest5_user_center_tab_layout, View.GONE);
                Util.setVisibility(harvest5_user_center_view_pager, View.GONE);
                Util.setVisibility(harvest5_user_center_magic_indicator_line_view, View.GONE);
            }
        });
    }

    /**
     * getColumnList is only started from setDataToView after its null check, so subscribeBean is
     * set when this runs.
     */
    private void initFragment(ArrayList<Harvest6ColumnBean> list) {
        List<Fragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Harvest6ColumnBean harvest6ColumnBean = list.get(i);
            // Columns with ext_type "matrix" get a matrix fragment keyed by site and type. All
            // others get a content fragment keyed by column id, plus the subscribe state at build
            // time.
            if (TextUtils.equals("matrix", harvest6ColumnBean.getExt_type())) {
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign);
                bundle.putString("site_id", site_id);
                bundle.putString("type_id", type_id);
                // columnPosition equals the list index, which is also the tab index produced by
                // initTagBeans.
                bundle.putInt("columnPosition", i);
                ModHarvestStyle6MatrixFragment fragment = new ModHarvestStyle6MatrixFragment();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("sign", sign);
                bundle.putString("column_id", harvest6ColumnBean.getId());
                bundle.putString("site_id", site_id);
                bundle.putBoolean("is_subscribe", ConvertUtils.toBoolean(subscribeBean.getIs_subscribe()));
                bundle.putInt("columnPosition", i);

                ModHarvestStyle6ContentFragment fragment = new ModHarvestStyle6ContentFragment();
                fragment.setArguments(bundle);
                fragmentList.add(fragment);
            }
        }
        ModHarvestStyle6FragmentAdapter adapter = new ModHarvestStyle6FragmentAdapter(getSupportFragmentManager(), fragmentList);
        harvest5_user_center_view_pager.setAdapter(adapter);
        // The offscreen limit equals the page count, so every column fragment is kept alive once
        // created.
        harvest5_user_center_view_pager.setOffscreenPageLimit(fragmentList.size());
    }

    @Override
    protected void left2Right() {

    }

    @Override
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);

        // Handles a subscribe change posted as a Bundle with "id" and "isSubsbried". The header is
        // updated when the id is this site, and any recommended item with the same site id is
        // updated too. Exceptions, such as a payload that is not a Bundle, are printed and
        // ignored.
        if (EventUtil.isEvent(eventBean, "refresh_subscribe_sign", "action_refresh_subscribe_list")) {
            try {
                Bundle bundle = (Bundle) eventBean.object;
                String id = bundle.getString("id", "");
                boolean isSubsbried = bundle.getBoolean("isSubsbried");

                if (TextUtils.equals(id, site_id)) {
                    subscribeBean.setIs_subscribe(isSubsbried ? "1" : "0");
                    showSubscribeView(subscribeBean);
                }
                if (recommendSubscribeListAdapter != null && recommendSubscribeListAdapter.getItems() != null) {
                    for (int i = 0; i < recommendSubscribeListAdapter.getItems().size(); i++) {
                        SubscribeBean subscribeBean = (SubscribeBean) recommendSubscribeListAdapter.getItems().get(i);
                        if (TextUtils.equals(id, subscribeBean.getSite_id())) {
                            subscribeBean.setIs_subscribe(isSubsbried ? "1" : "0");
                        }
                    }
                    // Rebinds every row with the "notifyChange" payload, so the adapter can
                    // refresh state without a full rebind.
                    recommendSubscribeListAdapter.notifyItemRangeChanged(0, recommendSubscribeListAdapter.getItemCount(), "notifyChange");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (EventUtil.isEvent(eventBean, "content_footer_subscribe_sign", "content_footer_subscribe_action")) {
            // A subscribe request from a content footer goes through the same flow, flagged so
            // setSubscribeEvent knows it came from the footer.
            goSubscribeAction(true);
        } else if (TextUtils.equals("AUTHORITY_LOGIN_SUCCESS", eventBean.action) ||
                TextUtils.equals("AUTHORITY_PRMS_FAIL", eventBean.action)) {
            // Both the login-success and permission-failure actions re-read subscribe states from
            // the shared map.
            refreshAllData();
        }
    }

    private void refreshAllData() {
        // Applies each value of the global refresh time at most once. The timestamp is only
        // recorded when the recommendation list exists.
        if (lastLoadTimestamp == Variable.Mix12SubscribeRefreshTime) {
            return;
        }

        try {
            // A site missing from subscribeMap, or mapped to false, becomes "0". Only a stored
            // true gives "1". Recommendation items with an empty site id keep their current flag.
            Boolean isSub = SubscribeActionUtil.subscribeMap.get(site_id);
            subscribeBean.setIs_subscribe((isSub != null && isSub) ? "1" : "0");
            showSubscribeView(subscribeBean);
            if (recommendSubscribeListAdapter != null && recommendSubscribeListAdapter.getItems() != null) {
                lastLoadTimestamp = Variable.Mix12SubscribeRefreshTime;
                int itemCount = recommendSubscribeListAdapter.getItems().size();
                for (int i = 0; i < itemCount; i++) {
                    SubscribeBean subscribeBean = (SubscribeBean) recommendSubscribeListAdapter.getItems().get(i);
                    if (!TextUtils.isEmpty(subscribeBean.getSite_id())) {
                        Boolean isItemSub = SubscribeActionUtil.subscribeMap.get(subscribeBean.getSite_id());
                        subscribeBean.setIs_subscribe((isItemSub != null && isItemSub) ? "1" : "0");
                    }
                }
                recommendSubscribeListAdapter.notifyItemRangeChanged(0, recommendSubscribeListAdapter.getItemCount(), "notifyChange");
            }
        } catch (Exception e) {
            // Any exception in this path, including one from a detail that has not loaded yet,
            // falls back to requesting the detail again.
            getSubscribeDetail();
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate and dismisses the brief popup if one was
        // created, so neither outlives the activity.
        EventUtil.getInstance().unregister(this);

        if (smartPopupWindow != null) {
            smartPopupWindow.dismiss();
        }
    }

}
