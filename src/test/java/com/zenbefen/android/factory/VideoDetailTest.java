package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.FavoriteUtil;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {
    @Rule
    public TestServer testServer = new TestServer();

    private static ActivityController<ModMixMediaStyle1Detail3Activity> controller(String id) {
        Intent intent = Go2Util.outlinkIntent(RuntimeEnvironment.getApplication(), "mixmedia1/ModMixMediaStyle1Detail3?id=" + id);
        return Robolectric.buildActivity(ModMixMediaStyle1Detail3Activity.class, intent).setup();
    }

    private static Activity open(String id) throws Exception {
        Activity activity = controller(id).get();
        TestServer.await(() -> text(activity, R.id.title_tv).length() > 0);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void theItemFillsTheHeaderAndThePlayerGetsItsStream() throws Exception {
        Activity activity = open("vi1");
        assertEquals("城市纪录 第1集", text(activity, R.id.title_tv));
        assertEquals("1200次播放", text(activity, R.id.play_num));
        View brief = activity.findViewById(R.id.brief_tv);
        assertEquals(View.GONE, brief.getVisibility());
        activity.findViewById(R.id.title_tv).performClick();
        assertEquals(View.VISIBLE, brief.getVisibility());
        assertEquals("第1集的简介", text(activity, R.id.brief_tv));
        assertEquals("video/vi1.m3u8", shadowOf(TestServer.find(activity.getWindow().getDecorView(), VideoView.class)).getVideoPath());
        assertEquals(View.INVISIBLE, open("vi2").findViewById(R.id.play_num).getVisibility());

        ConfigureUtils.module_map.put("mixmedia1", new JSONObject(ConfigureUtils.module_map.get("mixmedia1"))
                .put("attrs", new JSONObject().put("isShowPlayNum", "0")).toString());
        assertEquals(View.INVISIBLE, open("vi1").findViewById(R.id.play_num).getVisibility());
    }

    @Test
    public void commentsPageAndCountAndRelatedItemsSwitchThePage() throws Exception {
        Activity activity = open("vi1");
        TestServer.await(() -> text(activity, R.id.mixmedia_vod_player_footer_comment_num).equals("23"));
        RecyclerView comments = TestServer.find(activity.findViewById(R.id.program_layout), RecyclerView.class);
        TestServer.await(() -> comments.getAdapter().getItemCount() == 21);
        comments.scrollBy(0, 100000);
        TestServer.await(() -> comments.getAdapter().getItemCount() == 24);
        comments.scrollToPosition(0);
        TestServer.await(() -> activity.findViewById(R.id.mixmedia_vod_player_gridview) != null);

        TestServer.await(() -> ((ViewGroup) activity.findViewById(R.id.mixmedia_vod_player_gridview)).getChildCount() == 4);
        EventUtil.getInstance().post("vod", "drama_change", 1);
        TestServer.await(() -> activity.findViewById(R.id.play_num) != null && text(activity, R.id.play_num).equals("35次播放"));
        assertEquals("城市纪录 第3集", text(activity, R.id.title_tv));
    }

    @Test
    public void favouritesGoToTheLocalStoreOrTheServer() throws Exception {
        Activity activity = open("vi1");
        View favor = activity.findViewById(R.id.favor_buttom);
        favor.performClick();
        assertTrue(FavoriteUtil.isFavor(Util.getFinalDb(), "vi1", "video"));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        favor.performClick();
        assertFalse(FavoriteUtil.isFavor(Util.getFinalDb(), "vi1", "video"));

        ConfigureUtils.config_map.put("attrs", new JSONObject().put("cloudCollection", "1").toString());
        Variable.SETTING_USER_TOKEN = "token-a";
        Activity cloud = open("vi3");
        View cloudFavor = cloud.findViewById(R.id.favor_buttom);
        cloudFavor.performClick();
        TestServer.await(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(FavoriteUtil.isFavor(Util.getFinalDb(), "vi3", "video"));
    }

    @Test
    public void shareAndCommentOpenTheirModules() throws Exception {
        Activity activity = open("vi1");
        activity.findViewById(R.id.share_buttom).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals("share", share.getStringExtra("sign"));
        assertEquals("vod/vi1.html?_hgOutLink=vod/NewsDetail&id=vi1", share.getStringExtra("content_url"));

        activity.findViewById(R.id.mixmedia_vod_player_footer_edit).performClick();
        assertEquals("login", shadowOf(activity).getNextStartedActivity().getStringExtra("sign"));
        Variable.SETTING_USER_TOKEN = "token-a";
        activity.findViewById(R.id.mixmedia_vod_player_footer_edit).performClick();
        Intent comment = shadowOf(activity).getNextStartedActivity();
        assertEquals("comment", comment.getStringExtra("sign"));
        assertEquals("f1", comment.getStringExtra("content_id"));
    }

    @Test
    public void landscapeHidesTheListAndStoppingReportsTheWatchTime() throws Exception {
        ActivityController<ModMixMediaStyle1Detail3Activity> controller = controller("vi1");
        Activity activity = controller.get();
        TestServer.await(() -> text(activity, R.id.title_tv).length() > 0);
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        assertEquals(View.GONE, activity.findViewById(R.id.program_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mixmedia_vod_player_footer).getVisibility());

        controller.pause().stop();
        TestServer.await(() -> testServer.server.statistics.stream().anyMatch(s -> "play".equals(s.get("event"))));
        assertTrue(testServer.server.statistics.stream().anyMatch(s -> "click".equals(s.get("event"))
                && "c1".equals(s.get("content_id"))));
    }

    @Test
    public void anItemThatCannotBeReadShowsTheFailureViewAndAFailedRequestNoStream() throws Exception {
        Activity missing = controller("none").get();
        TestServer.await(() -> TestServer.texts(missing.getWindow().getDecorView()).contains("加载失败，点击重试"));
        assertEquals(View.INVISIBLE, missing.findViewById(R.id.mixmedia_player_layout).getVisibility());

        testServer.server.stop();
        Activity offline = controller("vi1").get();
        TestServer.await(() -> "无效的播放地址".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestServer.texts(offline.getWindow().getDecorView()).contains("加载失败，点击重试"));
    }
}
