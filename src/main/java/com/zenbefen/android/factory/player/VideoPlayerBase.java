/*
 * Builds the whole player in code as a RelativeLayout. The children are stacked in order, so later
 * ones draw over earlier ones: video, then cover, then top bar, then episode bar. A screen
 * configures it through chained setters and must set the listener before initAdData or any tap,
 * because initAdData asks the listener for the stream. setPlayBean then starts playback.
 * Orientation calls switch between a ratio-based portrait height and a full-size landscape that
 * shows the episode bar. The lifecycle methods forward to the VideoView.
 */
package com.zenbefen.android.factory.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.util.ui.ImageLoaderUtil;
import com.zenbefen.android.factory.views.actionbar.AppActionBar;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The video player: Android's VideoView under a cover picture (kept over audio-only items), a top
 * bar (back, title, share, full screen) and, in landscape, the episode list, whose taps play the
 * episode and post "vod"/"drama_change" with its position. Ads are a service that is not rebuilt
 * here: their data is kept and no ad is played, so the content's stream is asked for at once.
 */
public class VideoPlayerBase extends RelativeLayout {
    /**
     * Added first, so every other child draws above it.
     */
    private final VideoView videoView;
    /**
     * Same bounds as the video and added after it, so while visible it hides the video completely.
     * setPlayBean keeps it visible only for audio items.
     */
    private final ImageView cover;
    private final TextView programName;
    private final TextView shareButton;
    private final LinearLayout dramaList;
    private final TextView dramaText;
    private final HorizontalScrollView dramaBar;
    /**
     * Called directly by the top bar's handlers and by initAdData, so it must be set before either
     * runs.
     */
    private VideoPlayListener listener;
    private List<PlayBean> ads = new ArrayList<>();
    /**
     * Set by setIs_audio and read only in setPlayBean, so it must be set before playing to decide
     * whether the cover stays up.
     */
    private boolean audio;
    /**
     * 16:9 by default. setVideoLayoutBaseData replaces both values only when both are positive, so
     * the divisor in onOrientationPortrait never becomes 0 through that method.
     */
    private int ratioWidth = 16;
    private int ratioHeight = 9;
    /**
     * Portrait width in pixels. It stays 0 until setVideoLayoutBaseData runs, and until then the
     * portrait height also works out to 0.
     */
    private int width;

    public VideoPlayerBase(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        LayoutParams centre = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        centre.addRule(CENTER_IN_PARENT);
        addView(videoView, centre);
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(context);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // ARGB colour: black with alpha 0x66 (102 of 255), so the video shows through the bar.
        topBar.setBackgroundColor(0x66000000);
        // The lambdas read listener only when tapped, so a listener set after construction is the
        // one that gets called.
        topBar.addView(button(context, "返回", v -> listener.back()));
        programName = new TextView(context);
        programName.setTextColor(Color.WHITE);
        programName.setSingleLine();
        // Width 0 with weight 1 gives the title all the space left between the buttons.
        topBar.addView(programName, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        shareButton = button(context, "分享", v -> listener.share());
        topBar.addView(shareButton);
        topBar.addView(button(context, "全屏", v -> listener.fullScreen()));
        // 40dp tall. These LayoutParams carry no rule, so the bar sits at the top of the frame.
        addView(topBar, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(40)));

        dramaBar = new HorizontalScrollView(context);
        LinearLayout drama = new LinearLayout(context);
        drama.setGravity(Gravity.CENTER_VERTICAL);
        dramaText = new TextView(context);
        dramaText.setTextColor(Color.WHITE);
        drama.addView(dramaText);
        dramaList = new LinearLayout(context);
        drama.addView(dramaList);
        dramaBar.addView(drama);
        dramaBar.setBackgroundColor(0x66000000);
        LayoutParams bottom = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bottom.addRule(ALIGN_PARENT_BOTTOM);
        addView(dramaBar, bottom);
        // Hidden until onOrientationLandscape shows it.
        dramaBar.setVisibility(GONE);
    }

    /**
     * Shared by the top-bar buttons and the episode entries. The 10dp padding on every side
     * enlarges the tap area beyond the text.
     */
    private static TextView button(Context context, String word, OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(word);
        button.setTextColor(Color.WHITE);
        int padding = SizeUtils.dp2px(10);
        button.setPadding(padding, padding, padding, padding);
        button.setOnClickListener(click);
        return button;
    }

    public void setShowOfflineBtn(boolean show) {
        // offline caching is a service that is not rebuilt here; the player offers no cache button
    }

    /**
     * The screen's action bar, which the player's own top bar stands in for.
     */
    public VideoPlayerBase showWithActionBar(AppActionBar actionBar) {
        // Only hides the given bar; nothing in this class shows it again.
        actionBar.setVisibility(GONE);
        return this;
    }

    /**
     * The player's shape (ratioWidth : ratioHeight) at the given width in portrait.
     */
    public VideoPlayerBase setVideoLayoutBaseData(String sign, Map<String, String> moduleData, int ratioWidth,
                                                  int ratioHeight, int width) {
        // Example: 4 and 3 are taken as a 4:3 shape, while 0 and 9 keep whatever ratio was set
        // before.
        if (ratioWidth > 0 && ratioHeight > 0) {
            this.ratioWidth = ratioWidth;
            this.ratioHeight = ratioHeight;
        }
        this.width = width;
        return this;
    }

    public VideoPlayerBase displayLogo(String url) {
        ImageLoaderUtil.loadingImg(getContext(), url, cover);
        return this;
    }

    public VideoPlayerBase setProgramName(String name) {
        programName.setText(name);
        return this;
    }

    public VideoPlayerBase setUploadData(boolean upload, String id, String title, String columnId, String columnName) {
        return this;
    }

    public VideoPlayerBase setOnVideoPlayListener(VideoPlayListener listener) {
        this.listener = listener;
        return this;
    }

    public VideoPlayerBase setTopShareBtnVisible(boolean visible) {
        shareButton.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public VideoPlayerBase setIs_audio(String isAudio) {
        audio = ConvertUtils.toBoolean(isAudio);
        return this;
    }

    public VideoPlayerBase setAutoRoate(boolean autoRotate) {
        return this;
    }

    public void setDramaText(String text) {
        dramaText.setText(text);
    }

    /**
     * The episodes, with the selected one marked (-1 for none).
     */
    public void setDramaDataList(final List<PlayBean> episodes, int selected) {
        // Clearing first makes a repeated call replace the episode list instead of appending to
        // it.
        dramaList.removeAllViews();
        for (int i = 0; i < episodes.size(); i++) {
            // The loop index is copied into a final local so each entry's lambda plays its own
            // episode and posts its own position.
            final int position = i;
            TextView episode = button(getContext(), episodes.get(i).getTitle(), v -> {
                setPlayBean(episodes.get(position));
                EventUtil.getInstance().post("vod", "drama_change", position);
            });
            // The selected entry is red (0xffef4850). A selected value of -1, or any out-of-range
            // value, matches no index, so every entry stays white.
            episode.setTextColor(i == selected ? 0xffef4850 : Color.WHITE);
            dramaList.addView(episode);
        }
    }

    /**
     * Plays the bean's stream.
     */
    public void setPlayBean(PlayBean bean) {
        programName.setText(bean.getTitle());
        // The cover is hidden for video so it doesn't block the frames, and kept for audio so
        // there is still something to see.
        cover.setVisibility(audio ? VISIBLE : GONE);
        videoView.setVideoPath(bean.getM3u8());
        videoView.start();
    }

    /**
     * Keeps the ads and, as none is played, asks the screen for the content's stream.
     */
    public void initAdData(List<PlayBean> ads, PlayBean content) {
        this.ads = ads;
        // A null content passes null to the listener instead of failing here.
        listener.loadVideoUrl(content == null ? null : content.getM3u8());
    }

    public VideoPlayerBase onOrientationPortrait() {
        // Layout params are null until the view is added to a parent. In that case only the
        // episode bar is hidden.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Multiplying before dividing keeps precision. For example, width 1080 at 16:9 gives
            // 1080 * 9 / 16 = 607, because integer division drops the .5.
            params.height = width * ratioHeight / ratioWidth;
            setLayoutParams(params);
        }
        dramaBar.setVisibility(GONE);
        return this;
    }

    public void onOrientationLandscape() {
        // Unlike portrait, this assumes the view already has layout params, meaning it has been
        // added to a parent.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        dramaBar.setVisibility(VISIBLE);
    }

    /**
     * How far the stream has played, in milliseconds.
     */
    public long getCurrentDuration() {
        // VideoView gives an int position, which is widened to long here.
        return videoView.getCurrentPosition();
    }

    public void onResume() {
        videoView.resume();
    }

    public void onPause() {
        videoView.pause();
    }

    public void onStop() {
        // Stop only pauses, like onPause, so onResume can continue the same stream. Only onDestroy
        // releases it through stopPlayback.
        videoView.pause();
    }

    public void onDestroy() {
        videoView.stopPlayback();
    }
}
