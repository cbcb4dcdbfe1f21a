/*
 * Tests four list components of the mix-media and harvest modules under Robolectric, with network
 * replies served by the TestServer rule. The helpers fetch a URL through DataRequestUtil, build a
 * related-content URL from the "mixmedia1" module's api map, and mount a BaseAdapter in a laid-out
 * ListView so rows can be read by position. Each test first checks row text, text colour and
 * visibility. It then taps rows and checks the result: the next started Intent, a posted
 * EventBean, or the entry in SubscribeActionUtil.subscribeMap. Events are collected only while the
 * test instance is registered with the default EventBus.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModHarvestStyle6ChoiceAdapter;
import com.zenbefen.android.factory.adapter.ModMixMediaStyle1VodDetailAdapter;
import com.zenbefen.android.factory.adapter.ModMixMediaStyle1VodDetailAudioAdapter;
import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.fragment.ModMixMediaStyle1LiveProgramFragment;
import com.zenbefen.android.factory.modmixmediastyle1.R;
import com.zenbefen.android.factory.parse.MixMediaJsonParse;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.fusion.SubscribeActionUtil;
import com.zenbefen.android.factory.variable.Variable;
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ComponentAdaptersTest {
    @Rule
    public TestServer testServer = new TestServer();
    /**
     * Receives every EventBean posted while this instance is registered; the audio test reads only
     * the first entry, so registration is kept around the single tap.
     */
    private final List<EventBean> events = new ArrayList<>();

    @Subscribe
    public void onEvent(EventBean event) {
        events.add(event);
    }

    /**
     * Both the success and the failure callback append to the same list, so whichever answer
     * arrives first is returned as a string for the caller to parse.
     */
    private static String fetch(String url) throws Exception {
        List<String> answer = new ArrayList<>();
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, answer::add, answer::add);
        // The request may answer on another thread, so the list is awaited before indexing; get(0)
        // on an empty list would throw.
        TestServer.await(() -> !answer.isEmpty());
        return answer.get(0);
    }

    private static Map<String, String> media() {
        return ConfigureUtils.getModuleData("mixmedia1");
    }

    /**
     * Appends a fixed column, an excluded id and the count to the related_content endpoint; for
     * example, count 5 adds "&column_id=v1&exclude_id=c1&count=5".
     */
    private static ArrayList<VodBean> related(int count) throws Exception {
        return MixMediaJsonParse.getVodList(fetch(ConfigureUtils.getUrl(ConfigureUtils.toMap(media().get("api")),
                "related_content") + "&column_id=v1&exclude_id=c1&count=" + count));
    }

    private static ListView listOf(AppCompatActivity activity, android.widget.BaseAdapter adapter) {
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Without populateItems the ListView has no child rows, so getChildAt would return null.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * The view under id must be a TextView in the given row, or the cast fails.
     */
    private static int color(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void liveProgrammesAreMarkedByTimeAndSelectionAndGreyedByReplay() throws Exception {
        // The loop runs twice, first without replay and then with it. Before each pass the
        // module's whole "attrs" object is replaced with canSeeBack "0" or "1", so each pass
        // builds a new activity and fragment under that setting.
        for (boolean replay : new boolean[]{false, true}) {
            ConfigureUtils.module_map.put("mixmedia1", new JSONObject(ConfigureUtils.module_map.get("mixmedia1"))
                    .put("attrs", new JSONObject().put("canSeeBack", replay ? "1" : "0")).toString());
            AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            ModMixMediaStyle1LiveProgramFragment fragment = new ModMixMediaStyle1LiveProgramFragment();
            Bundle args = new Bundle();
            args.putString("sign", "mixmedia1");
            args.putString("id", "ch5");
            fragment.setArguments(args);
            // commitNow attaches the fragment synchronously, so getView is non-null on the next
            // line.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            ListView list = (ListView) fragment.getView();
            // The programme list for channel "ch5" arrives from the server. After it reaches three
            // rows, the rows are laid out again so the child views match the loaded data.
            TestServer.await(() -> list.getAdapter().getCount() == 3);
            shadowOf(list).populateItems();
            // Row 0's name colour is the only check that differs between the two passes. Row 1
            // carries the "直播中" mark, and row 2's mark is hidden but still takes up its space.
            assertEquals(replay ? 0xff666666 : 0xffb4b4b4, color(list.getChildAt(0), R.id.item_name));
            assertEquals("直播中", ((TextView) list.getChildAt(1).findViewById(R.id.item_mark)).getText().toString());
            assertEquals(View.INVISIBLE, list.getChildAt(2).findViewById(R.id.item_mark).getVisibility());

            // Tapping row 0 moves the "播放中" mark there only when replay is on. Tapping row 1 moves
            // the mark and the highlight colour there in both passes. The rows are populated again
            // after each click so that the rebuilt views are the ones read.
            shadowOf(list).performItemClick(0);
            shadowOf(list).populateItems();
            assertEquals(replay, "播放中".equals(((TextView) list.getChildAt(0).findViewById(R.id.item_mark)).getText().toString()));
            shadowOf(list).performItemClick(1);
            shadowOf(list).populateItems();
            assertEquals("播放中", ((TextView) list.getChildAt(1).findViewById(R.id.item_mark)).getText().toString());
            assertEquals(0xffef4850, color(list.getChildAt(1), R.id.item_name));
        }
    }

    @Test
    public void detailGridShowsTwoARowAndOpensTheItem() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Five related items are laid out two to a row, giving 5/2 rounded up = 3 rows. The second
        // slot of the last row is invisible, and its first slot opens the Detail3 activity with id
        // "vi6".
        ModMixMediaStyle1VodDetailAdapter adapter = new ModMixMediaStyle1VodDetailAdapter(activity, media());
        adapter.appendData(related(5));
        ListView list = listOf(activity, adapter);
        assertEquals(3, list.getCount());
        View last = list.getChildAt(2);
        assertEquals(View.INVISIBLE, last.findViewById(R.id.mixmedia_vod_detail_list_item_layout02).getVisibility());
        last.findViewById(R.id.mixmedia_vod_detail_list_item_layout01).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.zenbefen.android.factory.ModMixMediaStyle1Detail3Activity", detail.getComponent().getClassName());
        assertEquals("vi6", detail.getStringExtra("id"));
    }

    @Test
    public void audioListMarksTheStoredPlayingItemAndPostsPlayOnTap() throws Exception {
        // The stored name and play URL are written before the adapter is built, and the URL equals
        // item 1's video. As a result row 1 takes the highlight colour, row 0 keeps the plain
        // colour, and getPosition reports 1.
        ArrayList<VodBean> items = related(3);
        SharedPreferenceService preferences = SharedPreferenceService.getInstance(BaseApplication.getInstance());
        preferences.put("vod_play_name", "城市纪录");
        preferences.put("vod_play_url", items.get(1).getVideo());
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModMixMediaStyle1VodDetailAudioAdapter adapter = new ModMixMediaStyle1VodDetailAudioAdapter(activity, media(), "城市纪录");
        adapter.appendData(items);
        ListView list = listOf(activity, adapter);
        assertEquals(0xff333333, color(list.getChildAt(0), R.id.program_name));
        assertEquals(0xffef4850, color(list.getChildAt(1), R.id.program_name));
        assertEquals(1, adapter.getPosition());
        // The duration text uses prime marks and ends with a space, as in "22′00″ ".
        assertEquals("22′00″ ", ((TextView) list.getChildAt(0).findViewById(R.id.program_time)).getText().toString());

        // Registering only around the tap keeps earlier posts out of the list. Tapping row 2 posts
        // PLAY_ACTION carrying that row's VodBean, whose id is "vi4".
        EventBus.getDefault().register(this);
        list.getChildAt(2).performClick();
        assertEquals(ModMixMediaStyle1VodDetailAudioAdapter.PLAY_ACTION, events.get(0).action);
        assertEquals("vi4", ((VodBean) events.get(0).object).getId());
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void choiceRowsOpenTheUserCenterAndSubscribe() throws Exception {
        // The user token is set before the subscribe list is fetched and before any subscribe tap.
        Variable.SETTING_USER_TOKEN = "token-c";
        ArrayList<SubscribeBean> sites = Harvest6JsonUtil.getSubscribeList(fetch(ConfigureUtils.getUrl(
                ConfigureUtils.toMap(ConfigureUtils.getModuleData("harvest6").get("api")), "subscribe_index")), "");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModHarvestStyle6ChoiceAdapter adapter = new ModHarvestStyle6ChoiceAdapter(activity, "harvest6", "choice");
        adapter.appendData(sites);
        // A RecyclerView lays out nothing without a layout manager. Its rows also appear only
        // after a layout pass, so holder 0 is awaited.
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订阅", ((TextView) row.findViewById(com.zenbefen.android.factory.modharveststyle6.R.id.harvest5_choice_item_subscribe_tv)).getText().toString());
        // Tapping the row starts an activity with site id "1". Tapping its subscribe label then
        // sets subscribeMap's entry for "1" to TRUE.
        row.performClick();
        assertEquals("1", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
        row.findViewById(com.zenbefen.android.factory.modharveststyle6.R.id.harvest5_choice_item_subscribe_tv).performClick();
        TestServer.await(() -> Boolean.TRUE.equals(SubscribeActionUtil.subscribeMap.get("1")));
        // the row takes the new state, so a second tap unsubscribes
        TestServer.await(() -> list.findViewHolderForAdapterPosition(0) != null
                && TestServer.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("已订阅"));
        // The holder is looked up again because the row may have been rebound after the state
        // change. This second tap sets the entry back to FALSE.
        list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(com.zenbefen.android.factory.modharveststyle6.R.id.harvest5_choice_item_subscribe_tv).performClick();
        TestServer.await(() -> Boolean.FALSE.equals(SubscribeActionUtil.subscribeMap.get("1")));
    }
}
