/*
 * Drives the harvest home screen through MainActivity under Robolectric, with replies from
 * TestServer. It covers the tab titles, tab taps and refresh posts, the badge set by polling, the
 * action bar on video events, and the rank, hot and subscribed lists. The helpers launch a new
 * activity, find its ViewPager, and switch to a page whose RecyclerView sits inside a
 * SmartRecyclerViewLayout. Tests change ConfigureUtils.module_map and Variable.SETTING_USER_TOKEN
 * before each launch, because those values are read when the screen is set up.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.constants.Constants;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.Harvest6ViewHolder1;
import com.zenbefen.android.factory.views.Harvest6ViewHolder2;
import com.zenbefen.android.factory.views.Harvest6ViewHolder3;
import com.zenbefen.android.factory.views.actionbar.AppActionBar;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.zenbefen.android.factory.views.tab.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.library.bean.EventBean;
import com.zenbefen.android.util.SharedPreferenceService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

@RunWith(RobolectricTestRunner.class)
public class HarvestHomeTest {
    @Rule
    public TestServer testServer = new TestServer();
    /**
     * Receives EventBean posts only while this instance is registered with the default EventBus.
     */
    private final List<EventBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event);
    }

    private static Activity launch() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.viewpager);
    }

    /**
     * Switches to the page with no smooth scroll and waits for the fragment's view. That view is
     * either the SmartRecyclerViewLayout itself or holds one under the smartRecyclerViewLayout id.
     */
    private static RecyclerView page(Activity activity, int index) throws Exception {
        ViewPager pager = pager(activity);
        pager.setCurrentItem(index, false);
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
        TestServer.await(() -> fragment.getView() != null);
        View view = fragment.getView();
        SmartRecyclerViewLayout list = view instanceof SmartRecyclerViewLayout ? (SmartRecyclerViewLayout) view
                : view.findViewById(R.id.smartRecyclerViewLayout);
        return list.getRecyclerView();
    }


    /**
     * Replaces the whole "attrs" object, so other attributes in the module config are lost for
     * later launches.
     */
    private static void setTitles(String titles) throws Exception {
        ConfigureUtils.module_map.put("harvest6", new JSONObject(ConfigureUtils.module_map.get("harvest6"))
                .put("attrs", new JSONObject().put("harvest_titles", titles)).toString());
    }

    @Test
    public void tabsComeFromTheSettingOrTheDefaults() throws Exception {
        // The defaults give three title views. "title:sign/Page" pairs separated by ";" give one
        // tab each, here two pages. A value without that form, such as "broken", falls back to
        // "排行", "热门" and "订阅".
        assertEquals(3, TestServer.findAll(launch().getWindow().getDecorView(), IPagerTitleView.class).size());
        setTitles("最新:x/ModHarvestStyle6Hot;我的:x/ModHarvestStyle6Subscribed");
        Activity custom = launch();
        assertTrue(TestServer.texts(custom.getWindow().getDecorView()).containsAll(List.of("最新", "我的")));
        assertEquals(2, pager(custom).getAdapter().getCount());
        setTitles("broken");
        assertTrue(TestServer.texts(launch().getWindow().getDecorView()).containsAll(List.of("排行", "热门", "订阅")));
    }

    @Test
    public void titleTapsSwitchPagesAndAReselectionPostsARefresh() throws Exception {
        Activity activity = launch();
        List<IPagerTitleView> titles = TestServer.findAll(activity.getWindow().getDecorView(), IPagerTitleView.class);
        // The first tap on title 1 only switches the page. The second tap, on the tab that is
        // already selected, posts RefreshData under "sign".
        EventBus.getDefault().register(this);
        ((View) titles.get(1)).performClick();
        assertEquals(1, pager(activity).getCurrentItem());
        assertFalse(events.stream().anyMatch(e -> EventUtil.isEvent(e, "sign", Constants.RefreshData)));
        ((View) titles.get(1)).performClick();
        assertTrue(events.stream().anyMatch(e -> EventUtil.isEvent(e, "sign", Constants.RefreshData)));
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void thePollShowsTheBadgeForUpdatesAndHidesItWithout() throws Exception {
        Activity anonymous = launch();
        // Without a token the first title's badge stays GONE. The token is set only after this
        // launch, so it applies to the second activity.
        View noToken = TestServer.findAll(anonymous.getWindow().getDecorView(), BadgePagerTitleView.class).get(0).getBadgeView();
        Variable.SETTING_USER_TOKEN = "token-a";
        assertEquals(View.GONE, noToken.getVisibility());

        Activity activity = launch();
        View badge = TestServer.findAll(activity.getWindow().getDecorView(), BadgePagerTitleView.class).get(0).getBadgeView();
        TestServer.await(() -> badge.getVisibility() == View.VISIBLE);
        // Reflection reads the fragment's private "future" field, an ExecutorService. Switching to
        // page 2 hides the badge and shuts that executor down.
        Field poll = ModHarvestStyle6Fragment.class.getDeclaredField("future");
        poll.setAccessible(true);
        ExecutorService first = (ExecutorService) poll.get(((FragmentActivity) activity).getSupportFragmentManager().getFragments().get(0));
        page(activity, 2);
        TestServer.await(() -> badge.getVisibility() == View.GONE);
        // the subscribed tab's refresh restarts the poll: the first one is released
        assertTrue(first.isShutdown());
    }

    @Test
    public void aVideoPlayEventHidesTheBarAndAnotherRestoresIt() {
        Activity activity = launch();
        View bar = TestServer.findAll(activity.getWindow().getDecorView(), AppActionBar.class).get(0);
        // Action value 2 hides the bar and 1 shows it again; the check follows each post directly.
        EventUtil.getInstance().post("harvest6", "video_play_action", 2);
        assertEquals(View.GONE, bar.getVisibility());
        EventUtil.getInstance().post("harvest6", "video_play_action", 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
    }

    @Test
    public void rankRowsAreTaggedSubscribableAndOpenTheUserCenter() throws Exception {
        Activity activity = launch();
        RecyclerView rank = page(activity, 0);
        TestServer.await(() -> rank.getAdapter().getItemCount() == 20);
        View first = rank.findViewHolderForAdapterPosition(0).itemView;
        // Row 0 shows its rank, name, article count text and subscribe label, in that order.
        assertEquals(List.of("1", "体育快讯", "已发表文章48条", "订阅"), TestServer.texts(first));
        // The first column's left decoration equals the second column's right decoration, so the
        // two sides are symmetric.
        assertEquals(rank.getLayoutManager().getLeftDecorationWidth(first),
                rank.getLayoutManager().getRightDecorationWidth(rank.findViewHolderForAdapterPosition(1).itemView));
        // A subscribe event for site "4" turns row 0's label to "已订阅", which ties row 0 to site 4.
        // Row 1 opens the user center for site "8".
        SubscribeActionUtil.setSubscribeEvent(new android.os.Bundle(), false, true, "4");
        TestServer.await(() -> TestServer.texts(rank.findViewHolderForAdapterPosition(0).itemView).contains("已订阅"));
        rank.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent center = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.ModHarvestStyle6UserCenterActivity", center.getComponent().getClassName());
        assertEquals("8", center.getStringExtra("id"));

        // With the server stopped, a new launch must still reach 20 rank rows without any reply.
        testServer.server.stop();
        RecyclerView cached = page(launch(), 0);
        TestServer.await(() -> cached.getAdapter().getItemCount() == 20);
    }

    @Test
    public void rankAndSubscribedRepliesThatCannotBeReadShowTheFailureView() throws Exception {
        JSONObject harvest = new JSONObject(ConfigureUtils.module_map.get("harvest6"));
        // Both list APIs are pointed at the statistics endpoint, whose reply the list parsers
        // cannot read. Both the rank page and the subscribed page then show the failure text on
        // the view two levels above the RecyclerView.
        harvest.getJSONObject("api").put("order_list", "statistics").put("my_subscribed_list", "statistics");
        ConfigureUtils.module_map.put("harvest6", harvest.toString());
        Variable.SETTING_USER_TOKEN = "token-a";
        Activity activity = launch();
        View rank = (View) page(activity, 0).getParent().getParent();
        TestServer.await(() -> TestServer.texts(rank).contains("加载失败，点击重试"));
        View subscribed = (View) page(activity, 2).getParent().getParent();
        TestServer.await(() -> TestServer.texts(subscribed).contains("加载失败，点击重试"));
    }

    @Test
    public void hotRowsTakeTheirStyleFromCssidPageAndOpenTheContent() throws Exception {
        Activity activity = launch();
        RecyclerView hot = page(activity, 1);
        TestServer.await(() -> hot.getAdapter().getItemCount() == 20);
        // Row 0 uses holder 3 and row 1 uses holder 2. Row 2's type is checked by creating a
        // holder directly, since that row may not be bound on screen.
        assertTrue(hot.findViewHolderForAdapterPosition(0) instanceof Harvest6ViewHolder3);
        assertTrue(hot.findViewHolderForAdapterPosition(1) instanceof Harvest6ViewHolder2);
        assertTrue(hot.getAdapter().createViewHolder(hot, hot.getAdapter().getItemViewType(2)) instanceof Harvest6ViewHolder1);
        assertEquals(List.of("体育快讯的第20篇文章", "独家", "热", "体育快讯", "2026-11-21", "订阅"),
                TestServer.texts(hot.findViewHolderForAdapterPosition(0).itemView));
        // Tapping row 0 opens content "120" of module "news". Scrolling far down loads the next
        // page, taking the count from 20 to 25.
        hot.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent content = shadowOf(activity).getNextStartedActivity();
        assertEquals("news", content.getStringExtra("sign"));
        assertEquals("120", content.getStringExtra("id"));
        hot.scrollBy(0, 100000);
        TestServer.await(() -> hot.getAdapter().getItemCount() == 25);
    }

    @Test
    public void subscribedTabAsksToSignInWithoutAToken() throws Exception {
        Activity activity = launch();
        // With no token, page 2 shows the login layout, and its button starts the "login" module.
        View tab = page(activity, 2).getRootView();
        View prompt = activity.findViewById(R.id.login_layout);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.findViewById(R.id.submit_login_btn).performClick();
        assertEquals("login", shadowOf(activity).getNextStartedActivity().getStringExtra("sign"));
    }

    @Test
    public void subscribedTabListsUnreadCountsAndTakesOnePraise() throws Exception {
        Variable.SETTING_USER_TOKEN = "token-a";
        Activity activity = launch();
        RecyclerView list = page(activity, 2);
        // The subscribed list has two rows, and only the second shows an unread count of "3".
        // Posting harvest6_cur_pos with 1 clears that count.
        TestServer.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(List.of("文化周刊", "文化周刊的第21篇文章", "文化周刊", "2026-11-22", "0"),
                TestServer.texts(list.findViewHolderForAdapterPosition(0).itemView));
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(List.of("科技前沿", "3", "科技前沿的第18篇文章", "科技前沿", "2026-11-19", "4"), TestServer.texts(second));
        EventUtil.getInstance().post("harvest6", "harvest6_cur_pos", 1);
        TestServer.await(() -> !TestServer.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("3"));

        View praise = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.harvest6_subscribed_praise_icon);
        // Two taps on praise count once: 4 becomes 5. The tap saves local praise for content "118"
        // and sends exactly one "praise" statistics record.
        praise.performClick();
        praise.performClick();
        assertTrue(TestServer.texts(list.findViewHolderForAdapterPosition(1).itemView).contains("5"));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Opening row 1 passes its list position as cur_position, so the default of -1 would mean
        // it was missing.
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("cur_position", -1));
        assertTrue(CommomLocalPraiseUtil.isPraise(Util.getFinalDb(), "118", "news"));
        TestServer.await(() -> testServer.server.statistics.size() == 1);
        assertEquals("praise", testServer.server.statistics.get(0).get("event"));
        assertEquals("118", testServer.server.statistics.get(0).get("content_id"));
    }
}
