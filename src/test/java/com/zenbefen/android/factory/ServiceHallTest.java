/*
 * Drives the apps13 service hall in MainActivity against TestServer. launch() opens it by outlink
 * and returns only once the RecyclerView adapter reports three items, which the later lookups rely
 * on. The tests then read the weather header and the service groups, a service tap, the offline
 * cache and the action bar's fade on scroll. They also time the style-18 slider's autoplay by
 * advancing the main looper's clock with idleFor.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.umeng.analytics.MobclickAgent;
import com.zenbefen.android.factory.adapter.Apps13ServiceAdapter;
import com.zenbefen.android.factory.bean.LifeModuleBean;
import com.zenbefen.android.factory.comp.CompSliderStyle18View;
import com.zenbefen.android.factory.modappsstyle13.R;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.utils.Apps13ModuleUtil;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.actionbar.AppActionBar;
import com.zenbefen.android.factory.views.smartrefresh.SmartRecyclerViewLayout;
import com.zenbefen.android.library.EventUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceHallTest {
    @Rule
    public TestServer testServer = new TestServer();

    private static Activity launch() throws Exception {
        Intent intent = Go2Util.outlinkIntent(RuntimeEnvironment.getApplication(), "apps13");
        Activity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        TestServer.await(() -> list(activity).getAdapter().getItemCount() == 3);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return ((SmartRecyclerViewLayout) activity.findViewById(R.id.wx_service_rv)).getRecyclerView();
    }

    /**
     * Reads the group names from the adapter's backing list rather than from views, so rows that
     * have not been laid out still count.
     */
    private static List<String> groups(Activity activity) {
        List<String> names = new ArrayList<>();
        for (LifeModuleBean group : ((Apps13ServiceAdapter) list(activity).getAdapter()).getItems()) {
            names.add(group.getName());
        }
        return names;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }


    @Test
    public void headerShowsTheWeatherAndTheFirstGroupsTwoEntries() throws Exception {
        Activity activity = launch();
        // The weather loads apart from the list, so the test waits for the area text before
        // reading the other weather fields.
        TestServer.await(() -> text(activity, R.id.apps13_header_weather_area).equals("北京"));
        assertEquals("3°", text(activity, R.id.apps13_header_weather_num));
        assertEquals("晴", text(activity, R.id.apps13_header_weather_status));
        assertEquals("-3°/8°", text(activity, R.id.apps13_header_weather_tmp));
        assertEquals("湿度 40% 紫外线 弱", text(activity, R.id.apps13_header_weather_hum));
        assertEquals("订阅号", text(activity, R.id.apps13_header_left_name));
        assertEquals("视听", text(activity, R.id.apps13_header_right_name));
        // the empty group is left out
        assertEquals(List.of("生活服务", "便民服务"), groups(activity));

        // CITY_NAME is global, so the next launch asks for Shanghai's weather. For that city, the
        // humidity line is expected to show "==" in place of the UV value.
        Variable.CITY_NAME = "上海";
        Activity partial = launch();
        TestServer.await(() -> text(partial, R.id.apps13_header_weather_area).equals("上海"));
        assertEquals("湿度 70% 紫外线 ==", text(partial, R.id.apps13_header_weather_hum));
    }

    @Test
    public void aServiceTapRecordsItAndOpensItsModule() throws Exception {
        Activity activity = launch();
        // Position 1 holds the first group's grid. Tapping its first cell must put it at the top
        // of the recent list in FinalDb, add a final "weather" analytics event and open the module
        // with sign "weather".
        GridView grid = TestServer.find(list(activity).findViewHolderForAdapterPosition(1).itemView, GridView.class);
        grid.getChildAt(0).findViewById(R.id.apps13_item_item_view).performClick();
        assertEquals("天气", Apps13ModuleUtil.getRecentlyList(Util.getFinalDb()).get(0).getName());
        assertEquals("weather", MobclickAgent.events.get(MobclickAgent.events.size() - 1));
        assertEquals("weather", shadowOf(activity).getNextStartedActivity().getStringExtra("sign"));
    }

    @Test
    public void theCachedListShowsWhenTheServerFails() throws Exception {
        launch();
        // The first launch has filled the cache. The second launch, with the server stopped, must
        // show the failure toast and still list both groups.
        testServer.server.stop();
        Activity offline = launch();
        TestServer.await(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of("生活服务", "便民服务"), groups(offline));
    }

    @Test
    public void theBarFadesInOnScrollAndTheScrollToTopEventResetsIt() throws Exception {
        Activity activity = launch();
        View bar = TestServer.find(activity.getWindow().getDecorView(), AppActionBar.class);
        // The bar starts fully transparent. A 20 dp scroll is expected to put its alpha between
        // 0.3 and 0.6, and a total of 220 dp makes it opaque.
        assertEquals(0f, bar.getAlpha(), 0);
        list(activity).scrollBy(0, Util.dip2px(20));
        assertTrue(bar.getAlpha() > 0.3f && bar.getAlpha() < 0.6f);
        list(activity).scrollBy(0, Util.dip2px(200));
        assertEquals(1f, bar.getAlpha(), 0);
        // The assert follows the post directly, so the scroll-to-top event must reset the alpha to
        // 0 synchronously.
        EventUtil.getInstance().post("scroll_to_top_sign", "scroll_to_top_action", 4);
        assertEquals(0f, bar.getAlpha(), 0);
    }

    @Test
    public void theStyle18SliderShowsTheSlidesTitlesPointsAndPlaysOnUntilTouched() throws Exception {
        Activity activity = launch();
        CompSliderStyle18View slider = TestServer.find(activity.getWindow().getDecorView(), CompSliderStyle18View.class);
        ViewPager pager = TestServer.find(slider, ViewPager.class);
        TextSwitcher title = TestServer.find(slider, TextSwitcher.class);
        ViewGroup points = slider.findViewById(R.id.indicator_layout);
        // Three slides give three dots. Pager index 1 shows with the first dot selected, and index
        // 2 with the second, so pager positions run one ahead of slide indexes.
        assertEquals(3, points.getChildCount());
        assertEquals(View.VISIBLE, points.getVisibility());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(TestServer.texts(title).contains("体育快讯的第20篇文章"));
        assertEquals(selected(points), List.of(true, false, false));

        // Four seconds of looper time are expected to move the pager on by one page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(selected(points), List.of(false, true, false));

        long now = SystemClock.uptimeMillis();
        // While ACTION_DOWN is held, 10 seconds pass with no page change. After ACTION_UP, another
        // 4 seconds moves the pager to 3.
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, pager.getCurrentItem());
        pager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(3, pager.getCurrentItem());
    }

    /**
     * A dot counts as selected only when its GradientDrawable fill equals 0xffef4850; any other
     * fill counts as unselected.
     */
    private static List<Boolean> selected(ViewGroup points) {
        List<Boolean> selected = new ArrayList<>();
        for (int i = 0; i < points.getChildCount(); i++) {
            GradientDrawable dot = (GradientDrawable) points.getChildAt(i).getBackground();
            selected.add(dot.getColor().getDefaultColor() == 0xffef4850);
        }
        return selected;
    }
}
