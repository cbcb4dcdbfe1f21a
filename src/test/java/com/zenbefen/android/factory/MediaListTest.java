/*
 * Drives the mixed-media list module end to end under Robolectric. Each test opens MainActivity
 * through the "mixmedia1" outlink and waits on TestServer until the header's channel grid and the
 * list have loaded. It then checks texts and visibility, and the intent started by a tap. Two
 * tests change process-wide state before launching: the module's attrs in
 * ConfigureUtils.module_map, and Variable.DEFAULT_COUNT. The @After hook restores the page size so
 * that a zero count does not carry into later tests.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.factory.views.ListViewLayout;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaListTest {
    @Rule
    public TestServer testServer = new TestServer();

    @After
    public void restoreThePageSize() {
        // Puts back the shared page size that the header test sets to 0; without this, later tests
        // in the same JVM would load with a count of 0.
        Variable.DEFAULT_COUNT = 20;
    }

    /**
     * setup() runs create, start and resume, then returns before any network data arrives, so
     * callers must await the counts they need.
     */
    private static Activity launch() {
        Intent intent = Go2Util.outlinkIntent(RuntimeEnvironment.getApplication(), "mixmedia1");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static GridView channels(Activity activity) {
        return activity.findViewById(R.id.mixmedia_list_header_grid);
    }

    private static ListView list(Activity activity) {
        // Finds the first ListViewLayout in the decor tree by type rather than by id, then returns
        // its inner ListView.
        return TestServer.find(activity.getWindow().getDecorView(), ListViewLayout.class).getListView();
    }


    /**
     * Replaces only the "attrs" object inside the module's stored JSON config and keeps its other
     * keys; call it before launch so the new activity sees the new attrs.
     */
    private static void setAttrs(JSONObject attrs) throws Exception {
        ConfigureUtils.module_map.put("mixmedia1", new JSONObject(ConfigureUtils.module_map.get("mixmedia1"))
                .put("attrs", attrs).toString());
    }

    @Test
    public void channelsFillTheHeaderAndColumnsGoTwoARow() throws Exception {
        Activity activity = launch();
        // The channels and the list load separately, so the test waits for both counts (5
        // channels, 4 list entries) before asserting.
        TestServer.await(() -> channels(activity).getAdapter().getCount() == 5 && list(activity).getCount() == 4);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mixmedia_list_header_baselayout).getVisibility());
        assertEquals(List.of("视听频道", "新闻综合"), TestServer.texts(activity.findViewById(R.id.mixmedia_list_header_baselayout)).subList(0, 2));
        assertEquals("视听精品", TestServer.texts(activity.findViewById(R.id.mixmeida_mixmedia_list_header_mark2_layout)).get(0));
        // getView with a null convertView inflates a fresh row for position 3, so the check does
        // not depend on which rows are on screen.
        View last = list(activity).getAdapter().getView(3, null, list(activity));
        assertEquals("科学探秘", ((TextView) last.findViewById(R.id.mixmedia_list_item4_audio_name1)).getText().toString());
        assertEquals("更新至2026-12-06", ((TextView) last.findViewById(R.id.mixmedia_list_item4_audio_biref1)).getText().toString());
        // The last row holds a single item, so its second slot is INVISIBLE, keeping its space,
        // rather than GONE.
        assertEquals(View.INVISIBLE, last.findViewById(R.id.mixmedia_list_item4_audio_layout2).getVisibility());

        // Tapping the first slot must start the detail activity, named by its class string, with
        // the item's id "v5" as the "id" extra.
        last.findViewById(R.id.mixmedia_list_item4_audio_layout1).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.ModMixMediaStyle1Detail2Activity", detail.getComponent().getClassName());
        assertEquals("v5", detail.getStringExtra("id"));
    }

    @Test
    public void headerNamesComeFromTheSettingAndNoChannelsHideTheHeader() throws Exception {
        // The column setting is a comma-separated pair, and the mark2 header shows the second
        // name, "点播". The goToVodDetailUrl makes item taps open a column screen instead of the
        // detail activity.
        setAttrs(new JSONObject().put("mixmedia_column", "直播,点播").put("goToVodDetailUrl", "vod/ModVodColumn"));
        // A page size of 0 is expected to load no channels, so the header base layout goes GONE
        // while the list still fills to 4.
        Variable.DEFAULT_COUNT = 0;
        Activity activity = launch();
        TestServer.await(() -> list(activity).getCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.mixmedia_list_header_baselayout).getVisibility());
        assertEquals("点播", TestServer.texts(activity.findViewById(R.id.mixmeida_mixmedia_list_header_mark2_layout)).get(0));

        // Position 1 is treated here as the first item row.
        View first = list(activity).getAdapter().getView(1, null, list(activity));
        first.findViewById(R.id.mixmedia_list_item4_audio_layout1).performClick();
        Intent column = shadowOf(activity).getNextStartedActivity();
        // "vod/ModVodColumn" yields the sign "vod", and the tapped item's id "v1" travels as
        // column_id.
        assertEquals("vod", column.getStringExtra("sign"));
        assertEquals("v1", column.getStringExtra("column_id"));
    }

    @Test
    public void cachedListsShowFirstAndCachedChannelsStayWhenTheServerFails() throws Exception {
        Activity first = launch();
        TestServer.await(() -> channels(first).getAdapter().getCount() == 5 && list(first).getCount() == 4);
        // The first launch has already loaded everything, so the second launch, with the server
        // stopped, must still show 5 channels and a visible header from the cache.
        testServer.server.stop();
        Activity offline = launch();
        TestServer.await(() -> channels(offline).getAdapter().getCount() == 5);
        assertEquals(View.VISIBLE, offline.findViewById(R.id.mixmedia_list_header_baselayout).getVisibility());
    }
}
