package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zenbefen.android.factory.fragment.ModHarvestStyle6ContentFragment;
import com.zenbefen.android.factory.fragment.ModHarvestStyle6MatrixFragment;
import com.zenbefen.android.factory.modharveststyle6.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.util.SizeUtils;
import com.zenbefen.android.factory.views.Harvest6ContentFooterViewHolder;
import com.zenbefen.android.factory.views.Harvest6ContentViewHolder2;
import com.zenbefen.android.factory.views.Harvest6ContentViewHolder5;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    @Rule
    public TestServer testServer = new TestServer();

    private static Activity open(String id) throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("id", id);
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        Go2Util.startDetailActivity(home, "harvest6", "ModHarvestStyle6UserCenter", null, bundle);
        Intent intent = shadowOf(home).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(ModHarvestStyle6UserCenterActivity.class, intent).setup().get();
        TestServer.await(() -> TestServer.texts(activity.findViewById(R.id.rl_top)).size() > 8);
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView page(Activity activity, int index) throws Exception {
        ViewPager pager = activity.findViewById(R.id.harvest5_user_center_view_pager);
        TestServer.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > index);
        pager.setCurrentItem(index, false);
        View view = ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
        return ((SmartRecyclerViewLayout) view).getRecyclerView();
    }

    @Test
    public void headerRecommendsAndColumnsComeFromTheSite() throws Exception {
        Variable.SETTING_USER_TOKEN = "token-a";
        Activity activity = open("2");
        assertEquals(List.of("科技前沿", "200", "粉丝", "1002", "阅读", "20", "获赞", "北京", "地区", "科技前沿的简介", "已订阅"),
                TestServer.texts(activity.findViewById(R.id.rl_top)));
        RecyclerView recommend = activity.findViewById(R.id.harvest5_user_center_recommend_subscribe_rv);
        TestServer.await(() -> recommend.getAdapter().getItemCount() == 10);
        assertFalse(TestServer.texts(recommend).contains("科技前沿"));

        View expand = activity.findViewById(R.id.harvest5_user_center_expand_recommend_iv);
        View section = activity.findViewById(R.id.harvest5_user_center_recommend_layout);
        assertEquals(View.VISIBLE, expand.getVisibility());
        expand.performClick();
        TestServer.await(() -> ((LinearLayout.LayoutParams) section.getLayoutParams()).height == SizeUtils.dp2px(230));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        expand.performClick();
        TestServer.await(() -> ((LinearLayout.LayoutParams) section.getLayoutParams()).height == 0);

        View tabs = activity.findViewById(R.id.harvest5_user_center_tab_layout);
        TestServer.await(() -> tabs.getVisibility() == View.VISIBLE);
        assertEquals(List.of("文章", "同类号"), TestServer.texts(tabs));
        ViewPager pager = activity.findViewById(R.id.harvest5_user_center_view_pager);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof ModHarvestStyle6ContentFragment);
        assertTrue(((FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof ModHarvestStyle6MatrixFragment);
    }

    @Test
    public void subscribeButtonTogglesTheSiteAndShareOpensTheShareModule() throws Exception {
        Variable.SETTING_USER_TOKEN = "token-c";
        Activity activity = open("3");
        activity.findViewById(R.id.harvest5_user_center_subscribe_tv).performClick();
        TestServer.await(() -> text(activity, R.id.harvest5_user_center_subscribe_tv).equals("已订阅"));
        assertEquals(View.GONE, activity.findViewById(R.id.harvest5_user_center_tab_layout).getVisibility());

        Activity again = open("3");
        assertEquals("已订阅", text(again, R.id.harvest5_user_center_subscribe_tv));
        again.findViewById(R.id.harvest5_user_center_subscribe_tv).performClick();
        TestServer.await(() -> text(again, R.id.harvest5_user_center_subscribe_tv).equals("订阅"));

        ((ModHarvestStyle6UserCenterActivity) again).onMenuClick(ModHarvestStyle6UserCenterActivity.SHARE_MENU, null);
        Intent share = shadowOf(again).getNextStartedActivity();
        assertEquals("share", share.getStringExtra("sign"));
        assertEquals("sites/3", share.getStringExtra("content_url"));
        assertEquals("财经早报", share.getStringExtra("title"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aLongBriefOpensInAPopup() throws Exception {
        Activity activity = open("3");
        View brief = activity.findViewById(R.id.harvest5_user_center_brief_tv);
        TestServer.await(() -> brief.isClickable());
        brief.performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(TestServer.texts(popup).get(0).startsWith("财经早报每天清晨"));
    }

    @Test
    public void columnPagesListTheSitesOfTheTypeAndTheColumnsContents() throws Exception {
        Activity activity = open("2");
        RecyclerView contents = page(activity, 0);
        TestServer.await(() -> contents.getAdapter().getItemCount() == 4);
        assertTrue(contents.findViewHolderForAdapterPosition(0) instanceof Harvest6ContentViewHolder2);
        assertTrue(contents.getAdapter().createViewHolder(contents, contents.getAdapter().getItemViewType(2))
                instanceof Harvest6ContentViewHolder5);
        assertTrue(contents.getAdapter().createViewHolder(contents, contents.getAdapter().getItemViewType(3))
                instanceof Harvest6ContentFooterViewHolder);

        RecyclerView matrix = page(activity, 1);
        TestServer.await(() -> matrix.getAdapter().getItemCount() == 7);
        assertEquals("文化周刊", TestServer.texts(matrix.findViewHolderForAdapterPosition(0).itemView).get(0));
    }

    @Test
    public void theFooterSubscribesThroughTheUserCenter() throws Exception {
        Variable.SETTING_USER_TOKEN = "token-c";
        Activity activity = open("2");
        RecyclerView contents = page(activity, 0);
        TestServer.await(() -> contents.getAdapter().getItemCount() == 4);
        contents.scrollToPosition(3);
        TestServer.await(() -> contents.findViewHolderForAdapterPosition(3) != null);
        contents.findViewHolderForAdapterPosition(3).itemView
                .findViewById(R.id.harvest6_content_footer_subscribe_btn).performClick();
        TestServer.await(() -> text(activity, R.id.harvest5_user_center_subscribe_tv).equals("已订阅"));
        TestServer.await(() -> contents.getAdapter().getItemCount() == 3);
    }
}
