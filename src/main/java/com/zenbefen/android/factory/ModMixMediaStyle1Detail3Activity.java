/*
 * Shows a video-on-demand detail screen: a player on top, and below it a scrolling list whose
 * header holds the title, brief, play count, favorite and share buttons and up to four related
 * items, followed by paged comments and a footer for writing one. onCreate builds the views, then
 * getItemData fetches the item for the intent's "id". On success it builds mPlayBean and calls
 * setDataToView, which copies the item's ids into fields, resolves favorite state, configures the
 * player on first load, and calls initView to load comments and related items. Related items fill
 * both the header grid and the player's drama list, so a "drama_change" event can switch items in
 * place through refreshData. Lifecycle callbacks are forwarded to the player and report viewing
 * statistics, and landscape hides everything but the player.
 */
package com.zenbefen.android.factory;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbefen.android.factory.adapter.ModMixMediaStyle1VodPlayerGridAdapter;
import com.zenbefen.android.factory.adapter.NewCommentListAdapter;
import com.zenbefen.android.factory.base.BaseSimpleActivity;
import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.CommentBean;
import com.zenbefen.android.factory.bean.DBListBean;
import com.zenbefen.android.factory.bean.FavorBean;
import com.zenbefen.android.factory.bean.VideoRateBean;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.parse.MixMediaJsonParse;
import com.zenbefen.android.factory.player.VideoPlayListener;
import com.zenbefen.android.factory.player.VideoPlayer;
import com.zenbefen.android.factory.player.VideoPlayerBase;
import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.player.util.ADJsonUtil;
import com.zenbefen.android.factory.ui.views.NoScrollGridView;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.FavoriteUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.ModMixMediaUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.ui.SystemBarTintUtil;
import com.zenbefen.android.factory.util.ui.ThemeUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.floatwindow.FloatWindowService;
import com.zenbefen.android.factory.views.recyclerview.RecyclerViewLayout;
import com.zenbefen.android.factory.views.recyclerview.adapter.BaseSimpleRecycleAdapter;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerDataLoadListener;
import com.zenbefen.android.factory.views.recyclerview.listener.RecyclerListener;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.CustomToast;
import com.zenbefen.android.util.HGLNet;
import com.sobey.tmkit.dev.track2.AutoTrackerAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModMixMediaStyle1Detail3Activity extends BaseSimpleActivity implements RecyclerDataLoadListener,
        VideoPlayListener {

    private RelativeLayout root_layout;
    private RelativeLayout mixmedia_player_layout;
    private RelativeLayout video_container;
    /**
     * Created in code by VideoPlayer.createVideoPlayer rather than inflated, then added to
     * video_container; every lifecycle callback below forwards to it.
     */
    private VideoPlayerBase mixmedia_video_detail_video_layout;
    private FrameLayout program_layout;
    private RecyclerViewLayout listViewLayout;

    private View headerview;
    // 标题，分享，收藏,播放数
    private TextView title_tv;
    private TextView brief_tv;
    private ImageView favor_buttom;
    private ImageView share_buttom;
    private boolean isShowPlayNum;
    /**
     * Holds the config string for attrs/cloudCollection; only the value "1" selects server-side
     * favorites, and anything else uses the local fdb store.
     */
    private String isCloudCollection;
    private TextView play_num;
    // 相关
    private LinearLayout mixmedia_vod_player_marker_mainlayout;
    private LinearLayout mixmedia_vod_player_markerlayout;
    private TextView mixmedia_vod_player_marker;
    private NoScrollGridView mixmedia_vod_player_gridview;
    // 评论和头部评论条
    private LinearLayout mixmedia_vod_player_markerlayout2;
    private View mixmedia_vod_player_markerline2;
    private TextView mixmedia_vod_player_marker2;
    // 底部
    private RelativeLayout mixmedia_vod_player_footer;
    private TextView mixmedia_vod_player_footer_edit;
    private ImageView mixmedia_vod_player_footer_comment_iv;
    private TextView mixmedia_vod_player_footer_comment_num;

    /**
     * Built once in initView and reused when refreshData switches items, so only its bundle data
     * and contents change.
     */
    private NewCommentListAdapter comment_adapter;
    private ModMixMediaStyle1VodPlayerGridAdapter relate_adapter;

    private VodBean bean;
    private String video_url;
    private String title;
    private String is_audio;
    private String id;
    private String column_id;
    private String column_name;
    private String bundle_id;
    private String logo_url;
    private String module_id;
    private String content_id;
    private String content_fromid;
    private Map<String, String> share_map;
    private String pic_url;
    private String content_url;

    /**
     * Defaults to a 4:3 player until setDataToView copies the item's own ratio.
     */
    private int ratioWidth = 4;
    private int ratioHeight = 3;

    /**
     * Mirrors the favorite icon; favor() passes it to the favorite helpers to decide between
     * adding and removing.
     */
    private boolean isFavor = false;
    /**
     * Reused by parseData, which clears and refills it for each related-items response.
     */
    private List<PlayBean> playBeans = new ArrayList<PlayBean>();
    /**
     * Play data for the item loaded by getItemData; loadVideoUrl and initAdData both read it, and
     * refreshData does not replace it.
     */
    private PlayBean mPlayBean;

    /**
     * Main-thread handler for the delayed refreshes and the service stop; onDestroy removes all of
     * its pending callbacks.
     */
    private Handler myHandler = new Handler();

    /**
     * Stays 0 until the first onStop sets it to -1, which lets onStart re-report the page view
     * only when the screen comes back from the background.
     */
    private int videoState = 0;
    //游离统计分享信息
    private CloudStatisticsShareBean statisticsShareBean;

    private boolean openShare = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mixmedia_video_layout,false);
        // Read from the app-wide config_map, unlike the toggles below, which come from this
        // module's module_data.
        isCloudCollection = ConfigureUtils.getMultiValue(ConfigureUtils.config_map, "attrs/cloudCollection", "0");

        root_layout = (RelativeLayout) findViewById(R.id.root_layout);
        mixmedia_player_layout = (RelativeLayout) findViewById(R.id.mixmedia_player_layout);
        video_container = (RelativeLayout) findViewById(R.id.video_container);

        mixmedia_video_detail_video_layout = VideoPlayer.createVideoPlayer(mContext);
        // 播放次数
        isShowPlayNum = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isShowPlayNum", "1"));
        openShare = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isOpenShare", "0"));
        boolean showCache = ConvertUtils.toBoolean(ConfigureUtils.getMultiValue(module_data, "attrs/isShowCache", "0"));
        mixmedia_video_detail_video_layout.setShowOfflineBtn(showCache);
        video_container.addView(mixmedia_video_detail_video_layout);

        program_layout = (FrameLayout) findViewById(R.id.program_layout);
        mixmedia_vod_player_footer = (RelativeLayout) findViewById(R.id.mixmedia_vod_player_footer);
        mixmedia_vod_player_footer_edit = (TextView) findViewById(R.id.mixmedia_vod_player_footer_edit);
        mixmedia_vod_player_footer_comment_iv = (ImageView) findViewById(R.id.mixmedia_vod_player_footer_comment_iv);
        mixmedia_vod_player_footer_comment_num = (TextView) findViewById(R.id.mixmedia_vod_player_footer_comment_num);
        // Stays hidden until getCommentNum finds a total greater than zero.
        mixmedia_vod_player_footer_comment_num.setVisibility(View.GONE);
        initBaseViews();
        actionBar.setHide_actionBar(true);
        actionBar.setVisibility(View.GONE);
        program_layout.setBackgroundColor(0xFFF2F2F2);

        listViewLayout = new RecyclerViewLayout(mContext);
        listViewLayout.setPadding(0, 0, 0, Util.toDip(50));
        program_layout.addView(listViewLayout);

        this.mixmedia_vod_player_footer.setVisibility(View.VISIBLE);
        // Registration lets onEventMainThread receive drama changes and comment results; onDestroy
        // unregisters.
        EventUtil.getInstance().register(this);

        // init must run before getItemData, because the load callbacks write into header views
        // that init inflates and binds.
        init();
        showProgressView(false, mixmedia_player_layout);
        getItemData();

        // Tapping the failure view retries the whole item load.
        mLoadingFailureLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AutoTrackerAgent.onViewClick(view);
                getItemData();
            }
        });
    }

    private void init() {
        Util.setCompoundDrawables(mixmedia_vod_player_footer_edit, Util.toDip(14), Util.toDip(14), 0);
        // Inflated with no parent, which is why explicit MATCH_PARENT/WRAP_CONTENT layout params
        // are set before it becomes the list header.
        headerview = mLayoutInflater.inflate(R.layout.mixmedia_vod_play_header, null);
        title_tv = (TextView) headerview.findViewById(R.id.title_tv);
        brief_tv = (TextView) headerview.findViewById(R.id.brief_tv);
        play_num = (TextView) headerview.findViewById(R.id.play_num);
        share_buttom = (ImageView) headerview.findViewById(R.id.share_buttom);
        favor_buttom = (ImageView) headerview.findViewById(R.id.favor_buttom);

        mixmedia_vod_player_marker_mainlayout = (LinearLayout) headerview
                .findViewById(R.id.mixmedia_vod_player_marker_mainlayout);
        mixmedia_vod_player_markerlayout = (LinearLayout) headerview
                .findViewById(R.id.mixmedia_vod_player_markerlayout);
        mixmedia_vod_player_marker = (TextView) headerview.findViewById(R.id.mixmedia_vod_player_marker);
        mixmedia_vod_player_gridview = (NoScrollGridView) headerview
                .findViewById(R.id.mixmedia_vod_player_gridview);
        // 评论条
        mixmedia_vod_player_markerline2 = headerview.findViewById(R.id.mixmedia_vod_player_markerline2);
        mixmedia_vod_player_markerlayout2 = (LinearLayout) headerview
                .findViewById(R.id.mixmedia_vod_player_markerlayout2);
        mixmedia_vod_player_marker2 = (TextView) headerview.findViewById(R.id.mixmedia_vod_player_marker2);
        // 相关
        relate_adapter = new ModMixMediaStyle1VodPlayerGridAdapter(mContext, module_data);
        mixmedia_vod_player_gridview.setAdapter(relate_adapter);
        // 相关 end
        share_buttom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                share();
            }
        });
        favor_buttom.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                favor();
            }
        });
        // One GradientDrawable instance, filled with the configured colour (default #ef4850),
        // backs both section markers. All four corners get a 2dp radius, which takes eight values
        // because each corner has an x and a y radius.
        int titleColor = ConfigureUtils
                .getMultiColor(module_data, "attrs/button_backgroundcolor", "#ef4850");
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(titleColor);
        int dip = Util.toDip(2);
        drawable.setCornerRadii(new float[]{dip, dip, dip, dip, dip, dip, dip, dip});
        mixmedia_vod_player_marker.setBackgroundDrawable(drawable);
        mixmedia_vod_player_marker2.setBackgroundDrawable(drawable);

        headerview.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT));
        listViewLayout.setHeaderView(headerview);
        mixmedia_vod_player_footer_edit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                comment();
            }
        });
        // Opens the full comment list only once an item has loaded and set module_id. The keys
        // "cid", "content_id" and "contentid" all carry content_fromid.
        mixmedia_vod_player_footer_comment_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AutoTrackerAgent.onViewClick(v);
                if (!TextUtils.isEmpty(module_id)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cid", content_fromid);
                    bundle.putString("app_uniqueid", bundle_id);
                    bundle.putString("mod_uniqueid", module_id);
                    bundle.putString("content_id", content_fromid);
                    bundle.putString("column_id", column_id);
                    bundle.putString("contentid", content_fromid);
                    Go2Util.goToComment(mContext, sign, false, bundle);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is stored first, then getModuleData runs before getItemData, which reads
        // the id from bundle.
        setIntent(intent);
        getModuleData();
        getItemData();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        actionBar.setBackView(R.drawable.nav_back_reversed_selector);
        actionBar.setTitle("");
    }

    @Override
    public void onMenuClick(int index, View v) {
        // Index 3 is the share icon that initView adds to the action bar when sharing is enabled.
        switch (index) {
            //分享
            case 3:
                share();
                break;
            default:
                super.onMenuClick(index, v);
                break;
        }
    }

    private void getItemData() {
        id = bundle.getString("id");
        // The request URL is the configured "item" endpoint with "&id=" and the intent id
        // appended.
        String url = ConfigureUtils.getUrl(api_data, "item") + "&id=" + id;
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                try {
                    // The endpoint may answer with a JSON array or a single object. A body
                    // starting with "[{" is parsed as a list and its first item used; any other
                    // body is parsed as one detail object.
                    if (response.startsWith("[{")) {
                        bean = MixMediaJsonParse.getVodList(response).get(0);
                    } else {
                        bean = MixMediaJsonParse.getVodDetailBean(new JSONObject(response));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // With no bean the failure view is shown and nothing else runs, so the player and
                // header keep whatever they showed before.
                if (bean == null) {
                    showLoadingFailureContainer(false, mixmedia_player_layout);
                } else {
                    //新游离统计 动态数据
                    statisticsShareBean = ModMixMediaUtil.getVodCloudBean(bean);
                    ModMixMediaUtil.vodPageFinished(mContext, statisticsShareBean);

                    // Only the item's own id, title, video address and index picture go into the
                    // play data, and it is marked playable.
                    mPlayBean = new PlayBean();
                    mPlayBean.setCanplay(true);
                    mPlayBean.setId(bean.getId());
                    mPlayBean.setTitle(bean.getTitle());
                    mPlayBean.setM3u8(bean.getVideo());
                    mPlayBean.setImg(bean.getIndexpic());

                    // The content view is shown before setDataToView fills it.
                    showContentView(false, mixmedia_player_layout);
                    setDataToView(bean, true);

                    try {
                        List<VideoRateBean> list = new ArrayList<VideoRateBean>();
                        VideoRateBean mVideoRateBean;
                        JSONObject jsonRoot = new JSONObject(response);
                        JSONObject video = new JSONObject(
                                JsonUtil.parseJsonBykey(jsonRoot, "video"));
                        JSONArray jsonArray = new JSONArray(
                                JsonUtil.parseJsonBykey(video, "stream"));
                        for (int i = 0, len = jsonArray.length(); i < len; i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            mVideoRateBean = new VideoRateBean();
                            mVideoRateBean.setM3u8(JsonUtil
                                    .parseJsonBykey(jsonObject, "m3u8"));
                            mVideoRateBean.setName(JsonUtil
                                    .parseJsonBykey(jsonObject, "name"));
                            mVideoRateBean.setStream_name(JsonUtil.parseJsonBykey(
                                    jsonObject, "unique_id"));
                            list.add(mVideoRateBean);
                        }
                    } catch (Exception e) {
                    }
                    try {
                        // Ad data is parsed from the same response and bound to mPlayBean; a
                        // failure here is only logged, so the item still displays.
                        mixmedia_video_detail_video_layout.initAdData(ADJsonUtil.parseAdData(response),mPlayBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new HGLNet.ErrorResponseListener() {

            @Override
            public void errorResponse(String response) {
                // On a network error, video_url is only set if an earlier load succeeded, so on a
                // first load loadVideoUrl shows the invalid-address toast, and the failure view
                // offers a retry.
                if (bean == null) {
                    showLoadingFailureContainer(false, mixmedia_player_layout);
                }
                loadVideoUrl(video_url);
            }
        });
    }

    /**
     * Copies the loaded item into the fields that comment, share and favor requests read later.
     * loadData is true only for the first load from getItemData, so refreshData switches items
     * without reconfiguring the player.
     */
    private void setDataToView(final VodBean bean, boolean loadData) {
        ratioWidth = this.bean.getRatioWidth();
        ratioHeight = this.bean.getRatioHeight();
        video_url = this.bean.getVideo();
        title = this.bean.getTitle();
        is_audio = this.bean.getIs_audio();
        ratioWidth = this.bean.getRatioWidth();
        ratioHeight = this.bean.getRatioHeight();
        // Falls back to the index picture when the item has no logo.
        logo_url = TextUtils.isEmpty(this.bean.getLogo()) ? this.bean
                .getIndexpic() : this.bean.getLogo();
        column_id = this.bean.getColumn_id();
        column_name = this.bean.getColumn_name();
        bundle_id = this.bean.getBundle_id();
        module_id = this.bean.getModule_id();
        content_id = this.bean.getContent_id();
        content_fromid = this.bean.getContent_fromid();

        // When attrs/cloudCollection is "1", favorite state comes from the server; otherwise it
        // comes from the local database fdb, keyed by id with type "video".
        if (!Util.isEmpty(isCloudCollection) && isCloudCollection.equals("1")) {
            checkFavor();
        } else {
            FavoriteUtil.isFavor(new FavoriteUtil.IsFavor() {

                @Override
                public void isFavorite() {
                    if (FavoriteUtil.isFavor(fdb, id, "video")) {
                        ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_isfavor);
                        isFavor = true;
                    } else {
                        ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_favor);
                        isFavor = false;
                    }
                }
            });
        }

        // Configures the player with the item ratio scaled to the screen width (Variable.WIDTH)
        // and the item's title and logo. It registers this activity as the play listener and
        // starts in portrait layout.
        if (loadData) {
            mixmedia_video_detail_video_layout.showWithActionBar(actionBar)
                    .setVideoLayoutBaseData(sign, module_data, ratioWidth, ratioHeight, Variable.WIDTH)
                    .displayLogo(logo_url)
                    .setProgramName(title)
                    .setUploadData(false, id, title, column_id, column_name)
                    .setOnVideoPlayListener(this)
                    .setTopShareBtnVisible(openShare)
                    .setIs_audio(is_audio)
                    .setAutoRoate(true)
                    .onOrientationPortrait();
            mixmedia_video_detail_video_layout.setDramaText(getString(R.string.relation));
        }
        // initView always runs, so switching items through refreshData also reloads the header,
        // comments and related items.
        initView();
    }

    /**
     * Asks the server whether this id is a favorite under module "video"; the response string is
     * read as a boolean, and an error leaves the icon and isFavor unchanged.
     */
    private void checkFavor() {
        FavorBean mFavorBean = new FavorBean();
        mFavorBean.setContent_id(id);
        mFavorBean.setMod_uniqueid("video");
        FavoriteUtil.queryNetFavor(mContext, sign, mFavorBean, new FavoriteUtil.FavorListener() {
            @Override
            public void success(String response) {
                if (ConvertUtils.toBoolean(response)) {
                    ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_isfavor);
                    isFavor = true;
                } else {
                    ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_favor);
                    isFavor = false;
                }
            }

            @Override
            public void error() {
            }
        });
    }

    private void initView() {
        title_tv.setText(bean.getTitle());
        actionBar.setTitle(bean.getTitle());

        // The getMenu(3) check keeps repeated initView calls, such as those from refreshData, from
        // adding a second share icon.
        if(openShare && actionBar.getMenu(3) == null) {
            int padding = Util.toDip(12);
            ImageView menuImageView = new ImageView(mContext);
            menuImageView.setPadding(padding, padding, padding, padding);
            ThemeUtil.setImageResource(mContext, menuImageView, R.drawable.mixmedia_share_icon);
            actionBar.addMenu(3,menuImageView);
        }

        // A missing or non-numeric click count stays 0. For example, "120" shows "120" followed by
        // the play-count suffix, while "0" or "abc" hides the label. INVISIBLE still keeps its
        // space in the header.
        int clickNum = 0;
        try {
            clickNum = Integer.parseInt(bean.getClick_num());
        } catch (Exception e) {
        }
        if (clickNum > 0 && isShowPlayNum) {
            play_num.setText(ConvertUtils.toString(bean.getClick_num()
                    + getResources().getString(R.string.play_num)));
            Util.setVisibility(play_num, View.VISIBLE);
        } else {
            Util.setVisibility(play_num, View.INVISIBLE);
        }
        // When a brief exists, tapping the title toggles the brief and swaps the arrow icon.
        // Otherwise a transparent drawable takes the arrow's place.
        if (!TextUtils.isEmpty(bean.getBrief())) {
            ThemeUtil.setDrawableRight(mContext, title_tv, R.drawable.mixmedia_arraw);
            brief_tv.setText(bean.getBrief());
            title_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AutoTrackerAgent.onViewClick(v);
                    if (brief_tv.getVisibility() == View.GONE) {
                        Util.setVisibility(brief_tv, View.VISIBLE);
                        ThemeUtil.setDrawableRight(mContext, title_tv, R.drawable.mixmedia_arraw2);
                    } else {
                        Util.setVisibility(brief_tv, View.GONE);
                        ThemeUtil.setDrawableRight(mContext, title_tv, R.drawable.mixmedia_arraw);
                    }
                }
            });
        } else {
            ThemeUtil.setDrawableRight(mContext, title_tv, R.drawable.transparent_pic);
        }

        if (comment_adapter == null) {
            comment_adapter = new NewCommentListAdapter(mContext, mDataRequestUtil, sign, fdb);
        }
        // Rebinds the existing adapter to the current ids, then clears it and forces a refresh so
        // comments from a previous item do not linger.
        comment_adapter.setBundleData(sign, id, content_id, module_id, null, column_id, null, id);
        listViewLayout.setAdapter(this.comment_adapter);
        listViewLayout.setEmpty_tip(getResources().getString(R.string.no_comment));
        listViewLayout.setEmptyTipColor(0xff999999);
        listViewLayout.setListLoadCall(this);
        comment_adapter.clearData();
        onLoadMore(listViewLayout, true);
        getRelatedList();
    }

    private void getRelatedList() {
        Map<String, String> requestMap = new HashMap<String, String>();
        requestMap.put("site_id", bean.getSite_id());
        requestMap.put("column_id", bean.getColumn_id());
        requestMap.put("title", bean.getTitle());
        requestMap.put("exclude_id", bean.getContent_id());
        requestMap.put("bundle_id", bean.getBundle_id());
        requestMap.put("keywords", bean.getKeywords());
        // Requests at most four related items from offset 0, and passes the current content id as
        // exclude_id.
        requestMap.put("offset", "0");
        requestMap.put("count", "4");

        String url = ConfigureUtils.getUrl(api_data, "related_content", requestMap);
        // Cleared before the request so the old items are gone even if the request fails. This
        // also keeps grid positions equal to drama-list positions, which refreshData relies on.
        relate_adapter.clearData();
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                // An invalid response hides the whole related section.
                if (!ValidateHelper.isValidData(mActivity, response, false)) {
                    Util.setVisibility(mixmedia_vod_player_marker_mainlayout, View.GONE);
                    return;
                }
                ArrayList<VodBean> beans = MixMediaJsonParse.getVodList(response);
                if (beans != null && beans.size() > 0) {
                    Util.setVisibility(mixmedia_vod_player_marker_mainlayout, View.VISIBLE);
                    relate_adapter.appendData(beans);
                    // The same list feeds the player's drama list, so a "drama_change" position
                    // indexes relate_adapter's items directly.
                    parseData(beans);
                } else {
                    Util.setVisibility(mixmedia_vod_player_marker_mainlayout, View.GONE);
                }
            }
        }, new HGLNet.ErrorResponseListener() {

            @Override
            public void errorResponse(String response) {
                Util.setVisibility(mixmedia_vod_player_marker_mainlayout, View.GONE);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        /*
         * 让横竖屏时的布局不同
         */
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape gives the screen to the player alone by hiding the list and footer and
            // turning off mCanL2R; portrait restores them.
            mCanL2R = false;
            mixmedia_video_detail_video_layout.onOrientationLandscape();
            program_layout.setVisibility(View.GONE);
            mixmedia_vod_player_footer.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mCanL2R = true;
            mixmedia_video_detail_video_layout.onOrientationPortrait();
            program_layout.setVisibility(View.VISIBLE);
            mixmedia_vod_player_footer.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void loadVideoUrl(String videoPath) {
        // Only null or empty is checked. A valid path is not passed on; the player gets mPlayBean,
        // which already carries the item's m3u8.
        if ("".equals(videoPath) || videoPath == null) {
            showToast(getResources().getString(R.string.invalid_addres),
                    100);
            return;
        }
        mixmedia_video_detail_video_layout.setPlayBean(mPlayBean);
    }

    @Override
    public void fullScreen() {
        ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void share() {
        // The share text names the app and the title in book-title marks.
        final String share_title = "我正通过@" + Variable.APP_NAME + " 客户端观看" + "《" + title + "》 ";
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", share_title);
        bundle.putString("module", sign);
        content_url = bean.getContent_url();
        String shareUrl;
        // A configured default share link takes priority. Otherwise the item's content_url is
        // extended with "?" or "&" depending on whether it already has a query; content_url
        // "news/7" with id "12" becomes "news/7?_hgOutLink=vod/NewsDetail&id=12", and "news?x=1"
        // becomes "news?x=1&_hgOutLink=vod/NewsDetail&id=12".
        if (!TextUtils.isEmpty(Variable.SHARE_Default_Link)) {
            shareUrl = Variable.SHARE_Default_Link + "pages/dianbo/index.html?id=" + id;
        } else if (content_url.contains("?")) {
            shareUrl = content_url + "&_hgOutLink=vod/NewsDetail&id=" + id;
        } else {
            shareUrl = content_url + "?_hgOutLink=vod/NewsDetail&id=" + id;
        }
        bundle.putString("content_url", shareUrl);
        bundle.putString("pic_url", pic_url);
        // The statistics bean goes along so the share screen can report the share.
        bundle.putSerializable("CloudStatisticsbean", statisticsShareBean);

        Go2Util.goShareActivity(mContext, sign, bundle, share_map);
    }

    @Override
    public void comment() {
        // Does nothing until an item has loaded and set module_id. It passes the same ids as the
        // comment-list request, plus the statistics bean.
        if (!TextUtils.isEmpty(module_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("app_uniqueid", bundle_id);
            bundle.putString("mod_uniqueid", module_id);
            bundle.putString("content_id", content_fromid);
            bundle.putString("column_id", column_id);
            bundle.putString("cid", content_fromid);
            bundle.putString("contentid", content_fromid);
            bundle.putSerializable("CloudStatisticsbean", statisticsShareBean);
            LoginUtil.goLoginComment(mContext, sign, bundle);
        }
    }

    @Override
    public void back() {
        // In landscape the first back only returns to portrait; a second back leaves the screen.
        if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ((Activity)mContext).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            goBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mixmedia_video_detail_video_layout.onResume();
        // If the floating-window service is running it is stopped 100 ms later through myHandler,
        // so onDestroy can cancel a pending stop.
        if (Util.isServiceRunning("com.zenbefen.android.factory.views.floatwindow.FloatWindowService")) {
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mContext.stopService(new Intent(mContext, FloatWindowService.class));
                }
            },100);
        }
        SystemBarTintUtil.StatusBarDarkMode(mActivity);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 新游离统计
        if (videoState == -1 && statisticsShareBean != null) {
            ModMixMediaUtil.vodPageFinished(mContext, statisticsShareBean);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mixmedia_video_detail_video_layout.onStop();
        videoState = -1;

        // Reports the player's position in whole seconds; for example, 83500 ms becomes "83".
        ModMixMediaUtil.onVodStatisticAction(mContext, statisticsShareBean, String.valueOf(mixmedia_video_detail_video_layout.getCurrentDuration() / 1000L));
    }

    @Override
    protected void onPause() {
        super.onPause();
        mixmedia_video_detail_video_layout.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mixmedia_video_detail_video_layout.onDestroy();
        // Drops pending delayed comment refreshes and service stops so none run after the activity
        // is destroyed.
        myHandler.removeCallbacksAndMessages(null);
        EventUtil.getInstance().unregister(this);
    }

    @Override
    public void onLoadMore(final RecyclerListener recyclerLayout, final boolean isRefresh) {
        final BaseSimpleRecycleAdapter adapter = recyclerLayout.getAdapter();
        if (adapter == null) {
            return;
        }
        // A refresh starts at offset 0; a load-more continues after the items already shown, so
        // with 20 comments loaded the next request uses offset 20.
        int offset = isRefresh ? 0 : adapter.getAdapterItemCount();
        if (isRefresh) {
            // A refresh also updates the footer comment count 300 ms later.
            myHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCommentNum();
                }
            },300);
        }

        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", content_fromid);
        map.put("contentid", content_fromid);
        map.put("content_id", content_fromid);
        map.put("column_id", column_id);
        map.put("mod_uniqueid", module_id);
        map.put("app_uniqueid", bundle_id);
        map.put("offset", String.valueOf(offset));

        final String requesturl = ConfigureUtils.getUrl(ConfigureUtils.api_map, "comment/comment_url", map);
        // On a refresh with an empty list, any cached response saved under this exact request URL
        // is shown at once while the network request runs.
        if (isRefresh && recyclerLayout.getAdapter().isEmpty()) {
            DBListBean dbListBean = Util.find(fdb, DBListBean.class, requesturl);
            if (dbListBean != null) {
                adapter.clearData();
                adapter.appendData(JsonUtil.getCommentBeanList(dbListBean.getData()));
                recyclerLayout.showData(false);
            }
        }

        mDataRequestUtil.request(requesturl, new HGLNet.SuccessResponseListener() {
            @Override
            public void successResponse(String response) {
                try {
                    // An invalid response on refresh empties the list and hides the comment header
                    // bar; on load-more the shown comments stay.
                    if (!ValidateHelper.isValidData(mActivity, response, false)) {
                        if (isRefresh) {
                            adapter.clearData();
                            Util.setVisibility(mixmedia_vod_player_markerline2, View.GONE);
                            Util.setVisibility(mixmedia_vod_player_markerlayout2, View.GONE);
                        }
                        return;
                    }

                    if (isRefresh) {
                        // Only refresh responses are cached. The key is the offset-0 URL, which
                        // matches the lookup above.
                        Util.save(fdb, DBListBean.class, response, requesturl);
                    }
                    ArrayList<CommentBean> beans = JsonUtil.getCommentBeanList(response);
                    if (beans != null && beans.size() != 0) {
                        if (isRefresh) {
                            adapter.clearData();
                            Util.setVisibility(mixmedia_vod_player_markerline2, View.VISIBLE);
                            Util.setVisibility(mixmedia_vod_player_markerlayout2, View.VISIBLE);
                        }
                        adapter.appendData(beans);
                    } else {
                        // An empty load-more shows a no-more-data toast, while an empty refresh
                        // hides the comment header bar.
                        if (!isRefresh) {
                            CustomToast.showToast(mContext,getResources().getString(R.string.no_more_data),  0);
                        } else {
                            Util.setVisibility(mixmedia_vod_player_markerline2, View.GONE);
                            Util.setVisibility(mixmedia_vod_player_markerlayout2, View.GONE);
                        }
                    }
                    // Pull-to-load stays enabled only while a page comes back full, at least
                    // Variable.DEFAULT_COUNT items.
                    recyclerLayout.setPullLoadEnable(beans.size() >= Variable.DEFAULT_COUNT);
                } finally {
                    // In a finally block so the list leaves its loading state even after the early
                    // return for invalid data.
                    recyclerLayout.showData(true);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String response) {
                recyclerLayout.showFailure();
                ValidateHelper.showFailureError(mActivity, response);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key acts like back(): in landscape it first returns to portrait.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void getCommentNum() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cid", content_fromid);
        map.put("contentid", content_fromid);
        map.put("content_id", content_fromid);
        map.put("column_id", column_id);
        map.put("mod_uniqueid", module_id);
        map.put("app_uniqueid", bundle_id);
        // Uses the same parameters as the comment list, without an offset, plus "&a=count".
        String url = ConfigureUtils.getUrl(ConfigureUtils.api_map, "comment/comment_url", map) + "&a=count";
        mDataRequestUtil.request(url, new HGLNet.SuccessResponseListener() {

            @Override
            public void successResponse(String response) {
                try {
                    // Anything other than a "success" validation result returns early and leaves
                    // the badge as it was.
                    String valid = ValidateHelper.getHogeValidData(mActivity, response);
                    if (!TextUtils.equals("success", valid)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(response);
                    String totalValue = JsonUtil.parseJsonBykey(jsonObject, "total");
                    // A missing or bad "total" becomes 0. For example, "15" shows a badge of 15,
                    // while "0" hides it; a parse exception also hides it.
                    int total = ConvertUtils.toInt(totalValue, 0);
                    if (total > 0) {
                        mixmedia_vod_player_footer_comment_num.setVisibility(View.VISIBLE);
                        mixmedia_vod_player_footer_comment_num.setText(String.valueOf(total));
                    } else {
                        mixmedia_vod_player_footer_comment_num.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    mixmedia_vod_player_footer_comment_num.setVisibility(View.GONE);
                }
            }
        }, new HGLNet.ErrorResponseListener() {
            @Override
            public void errorResponse(String response) {
                mixmedia_vod_player_footer_comment_num.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 收藏
     */
    private void favor() {
        // With cloud collection the toggle goes to the server as a FavorBean. The first listener
        // handles an add and sends the collect statistic; the second handles a removal.
        if (!Util.isEmpty(isCloudCollection) && isCloudCollection.equals("1")) {
            FavorBean favorBean = new FavorBean();
            favorBean.setApp_uniqueid("video");
            favorBean.setMod_uniqueid("video");
            favorBean.setContent_id(id);
            favorBean.setTitle(bean.getTitle());
            favorBean.setIndexpic(bean.getIndexpicBean());
            favorBean.setModule_id(bean.getModule_id());
            favorBean.setOutlink(sign + "/ModMixMediaStyle1Detail3?id=" + id);
            FavoriteUtil.handlerNetFavor(isFavor, mContext, sign, favorBean, new FavoriteUtil.FavorListener() {
                @Override
                public void success(String response) {
                    ModMixMediaUtil.vodCollectEvent(mContext, statisticsShareBean);
                    isFavor = true;
                    ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_isfavor);
                    CustomToast.showToast(mActivity, R.string.add_favor_success,0);
                }

                @Override
                public void error() {
                    CustomToast.showToast(mActivity, R.string.add_favor_fail,0);
                }
            }, new FavoriteUtil.FavorListener() {
                @Override
                public void success(String response) {
                    isFavor = false;
                    ThemeUtil.setImageResource(mContext, favor_buttom,   R.drawable.mixmedia_favor);
                    CustomToast.showToast(mActivity, R.string.remove_favor_success,0);
                }

                @Override
                public void error() {
                    CustomToast.showToast(mActivity, R.string.remove_favor_fail,0);
                }
            });
        } else {
            // Local path: the outlink reopens this screen by id. An item without a title fails
            // before any change, so isFavor and the icon stay as they were.
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", id);
            map.put("module_id", "video");
            map.put("outlink", sign + "/ModMixMediaStyle1Detail3?id=" + id);
            if (bean == null || TextUtils.isEmpty(bean.getTitle())) {
                CustomToast.showToast(mActivity, R.string.add_favor_fail,0);
                return;
            }
            map.put("title", bean.getTitle());
            map.put("pic1", bean.getIndexpic());

            // handlerFavor chooses between add and remove from isFavor; only an add sends the
            // collect statistic.
            FavoriteUtil.handlerFavor(isFavor, fdb, map, new FavoriteUtil.HandleFavor() {
                @Override
                public void removeFavorite() {
                    isFavor = false;
                    ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_favor);
                    CustomToast.showToast(mActivity, R.string.remove_favor_success,0);
                }

                @Override
                public void addFavorite() {
                    ModMixMediaUtil.vodCollectEvent(mContext, statisticsShareBean);
                    isFavor = true;
                    ThemeUtil.setImageResource(mContext, favor_buttom, R.drawable.mixmedia_isfavor);
                    CustomToast.showToast(mActivity, R.string.add_favor_success,0);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Keeps the first granted media-projection result in global Variable fields and records
        // the grant in preferences. Later grants are ignored while CAPTUREINTENT is already set.
        if (requestCode == Variable.REQUEST_MEDIA_PROJECTION) {
            if (resultCode == Activity.RESULT_OK) {
                if (Variable.CAPTUREINTENT == null) {
                    Variable.CAPTUREINTENT = data;
                    Variable.CAPTURERESULT = resultCode;
                    mSharedPreferenceService.put("screenpermission", true);
                }
            }
        }
    }

    @Override
    protected void left2Right() {
    }

    /**
     * Turns each related item into a playable, non-live PlayBean in list order and hands the whole
     * list to the player with -1 as the second argument.
     */
    public List<PlayBean> parseData(ArrayList<VodBean> mbeans){
        playBeans.clear();
        PlayBean video_play_bean;
        VodBean bean;
        for (int i = 0; i < mbeans.size(); i++) {
            bean = mbeans.get(i);
            video_play_bean = new PlayBean();
            video_play_bean.setId(bean.getId());
            video_play_bean.setTitle(bean.getTitle());
            video_play_bean.setLive(false);
            video_play_bean.setCanplay(true);
            video_play_bean.setM3u8(bean.getVideo());
            video_play_bean.setImg(bean.getIndexpic());
            playBeans.add(video_play_bean);
        }
        mixmedia_video_detail_video_layout.setDramaDataList(playBeans, -1);
        return playBeans;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventBean eventBean) {
        super.onEventMainThread(eventBean);
        // A drama change carries the related-list position as an Integer, which refreshData uses
        // to index relate_adapter.
        if (EventUtil.isEvent(eventBean, "vod", "drama_change")) {
            refreshData((Integer) eventBean.object);
        }
        // Only this module's comment results count; a non-String payload is ignored, and "success"
        // refreshes comments 200 ms later, which also refreshes the count.
        if (EventUtil.isEvent(eventBean, sign, "comment_action_comment")) {
            if (!(eventBean.object instanceof String)) {
                return;
            }
            String status = (String) eventBean.object;
            if(TextUtils.equals(status,"success")){
                myHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onLoadMore(listViewLayout,true);
                    }
                },200);

            }
        }
    }
    /**
     * Switches to a related item in place. The player is not reconfigured, and header, comments,
     * related items and the statistics bean follow the new id. position must be within the current
     * related items.
     */
    public void refreshData(int position){
        bean = (VodBean) relate_adapter.getItems().get(position);
        id = bean.getId();
        // The statistics bean follows the new item, but no page view is reported here, unlike a
        // load through getItemData.
        statisticsShareBean = ModMixMediaUtil.getVodCloudBean(bean);
        setDataToView(bean,false);
    }
}
