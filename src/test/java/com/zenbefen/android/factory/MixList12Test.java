/*
 * Exercises ModMixListStyle12Adapter and ModMix12Util without the network. Rows are built from
 * Mix12Bean objects made by bean() and page(), then appended to the adapter. The tests check view
 * types, holder classes, ad placement, payload rebinding and row removal. host() attaches an
 * adapter to a measured RecyclerView so that findViewHolderForAdapterPosition returns bound
 * holders. The share test changes the static link prefixes in Variable and ShareVariable, and
 * blanks both again before its final null check.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbefen.android.factory.adapter.ModMixListStyle12Adapter;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.ui.ModMixListStyle12Subscribe;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI11;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI2;
import com.zenbefen.android.factory.ui.ModMixListStyle12UI4;
import com.zenbefen.android.factory.util.ModMix12Util;
import com.zenbefen.android.factory.variable.Variable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixList12Test {

    /**
     * The title is "标题" plus the id, so rows can be told apart. The cssid drives the view type,
     * and the module_id "news" appears in the share links built later.
     */
    private static Mix12Bean bean(String id, String cssid) {
        Mix12Bean bean = new Mix12Bean();
        bean.setId(id);
        bean.setTitle("标题" + id);
        bean.setCssid(cssid);
        bean.setModule_id("news");
        return bean;
    }

    /**
     * Ids run from n<from> to n<from+count-1>, each with an empty cssid. For example, page(10, 10)
     * gives n10 through n19.
     */
    private static ArrayList<Mix12Bean> page(int from, int count) {
        ArrayList<Mix12Bean> page = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            page.add(bean("n" + i, ""));
        }
        return page;
    }

    /**
     * Without the explicit measure and layout, no holders would be created. The 720 by 5000 px
     * size is tall enough for every row of a short list to bind at once.
     */
    private static RecyclerView host(ModMixListStyle12Adapter adapter) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list;
    }

    @Test
    public void viewTypesAndHoldersFollowTheCssid() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ModMixListStyle12Adapter adapter = new ModMixListStyle12Adapter(activity);
        Mix12Bean fused = bean("f", "35");
        fused.setFuse(true);
        fused.setSubscribeBean(new SubscribeBean());
        Mix12Bean youliao = bean("y", "");
        youliao.setFrom("is_from_youliao");
        ArrayList<Mix12Bean> items = new ArrayList<>(List.of(bean("a", "module"), bean("b", "toutiao"), fused,
                bean("c", ""), youliao, bean("d", "36"), bean("e", "x")));
        adapter.appendData(items);
        // Expected mapping, item by item. "module" gives 14 and "toutiao" gives 101. The fused
        // bean with a subscribe bean gives 1000 even though its cssid is "35". An empty cssid
        // gives 2, and the youliao origin gives 6 despite its empty cssid. "36" gives 36, and the
        // unknown "x" falls back to 2.
        int[] types = {14, 101, 1000, 2, 6, 36, 2};
        Class<?>[] holders = {ModMixListStyle12UI2.class, ModMixListStyle12UI11.class, ModMixListStyle12Subscribe.class,
                ModMixListStyle12UI2.class, ModMixListStyle12UI2.class, ModMixListStyle12UI4.class, ModMixListStyle12UI2.class};
        RecyclerView parent = new RecyclerView(activity);
        parent.setLayoutManager(new LinearLayoutManager(activity));
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], adapter.getItemViewType(i));
            // createViewHolder is called directly, without layout, so each type must map straight
            // to its holder class.
            assertEquals(holders[i], adapter.createViewHolder(parent, types[i]).getClass());
        }
        assertTrue(adapter.getOnWindowVisibilityChangedListener() != null);
    }

    @Test
    public void adsGoInAtTheirPositionsAcrossPages() {
        ModMixListStyle12Adapter adapter = new ModMixListStyle12Adapter(Robolectric.buildActivity(AppCompatActivity.class).get());
        Mix12Bean early = bean("ad1", "");
        // adPos is a position in the combined list of ads and items. The ads are handed over out
        // of order, 12 before 3, so placement must follow adPos rather than list order.
        early.setAdPos(3);
        Mix12Bean late = bean("ad2", "");
        late.setAdPos(12);
        adapter.setAdBeans(new ArrayList<>(List.of(late, early)));
        adapter.appendData(page(0, 10));
        assertEquals("ad1", adapter.getItemBean(3).getId());
        // Ten items plus the ad at 3 make 11. The ad at 12 is not placed yet because the list is
        // shorter than 12. After the second page, 20 items plus 2 ads make 22, with ad2 at 12 and
        // ad1 still at 3.
        assertEquals(11, adapter.getAdapterItemCount());
        adapter.appendData(page(10, 10));
        assertEquals("ad2", adapter.getItemBean(12).getId());
        assertEquals("ad1", adapter.getItemBean(3).getId());
        assertEquals(22, adapter.getAdapterItemCount());
    }

    @Test
    public void aPayloadBindRefreshesOnlyTheSubscribeStateAndCloseRemovesTheRow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        ModMixListStyle12Adapter adapter = new ModMixListStyle12Adapter(activity);
        ArrayList<Mix12Bean> items = page(0, 3);
        SubscribeBean site = new SubscribeBean();
        site.setSite_id("2");
        site.setIs_subscribe("0");
        // Only row 0 gets a subscribe bean (site "2", not subscribed), so its button first reads
        // "订阅".
        items.get(0).setSubscribeBean(site);
        adapter.appendData(items);
        RecyclerView list = host(adapter);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("订阅", ((TextView) row.findViewById(R.id.mix12_subscribe)).getText().toString());

        // The title and the subscribe state both change, but the "notifyChange" payload bind
        // should refresh only the subscribe text. The unchanged title "标题n0" shows that a full
        // bind did not run.
        items.get(0).setTitle("改过的标题");
        site.setIs_subscribe("1");
        adapter.notifyItemChanged(0, "notifyChange");
        // A new measure and layout makes the RecyclerView process the pending change and rebind
        // row 0.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已订阅", ((TextView) row.findViewById(R.id.mix12_subscribe)).getText().toString());
        assertEquals("标题n0", ((TextView) row.findViewById(R.id.mix12_title)).getText().toString());

        // Closing row 1 drops it from the adapter, so the count falls from 3 to 2 and n2 moves up
        // to position 1.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.mix12_close).performClick();
        assertEquals(2, adapter.getAdapterItemCount());
        assertEquals("n2", adapter.getItemBean(1).getId());
    }

    @Test
    public void shareLinksAndDurationsFollowTheirRules() {
        Mix12Bean news = bean("7", "");
        news.setContent_url("pages/a.html");
        news.setBundle_id("vod");
        Bundle bundle = ModMix12Util.getShareBundle(news);
        // With both prefixes empty, the id and the outlink are appended to content_url. "?" is
        // used when the URL has no query yet, and "&" when it already has one, as the next case
        // shows.
        assertEquals("pages/a.html?_hgOutLink=news/NewsDetail&id=7", bundle.getString("content_url"));
        news.setContent_url("pages/a.html?x=1");
        assertEquals("pages/a.html?x=1&_hgOutLink=news/NewsDetail&id=7", ModMix12Util.getShareBundle(news).getString("content_url"));
        // A default share link replaces content_url with that link plus
        // pages/news/index.html?id=7, where "news" is the bean's module_id.
        Variable.SHARE_Default_Link = "https://share/";
        assertEquals("https://share/pages/news/index.html?id=7", ModMix12Util.getShareBundle(news).getString("content_url"));
        // When share_url_prefix is set, it wins over the default link and gives <prefix>news/7.
        ShareVariable.share_url_prefix = "https://s/";
        assertEquals("https://s/news/7", ModMix12Util.getShareBundle(news).getString("content_url"));
        ShareVariable.share_url_prefix = "";
        Variable.SHARE_Default_Link = "";
        // Once both prefixes are cleared, an empty title makes getShareBundle return null even
        // though content_url is still set.
        news.setTitle("");
        assertNull(ModMix12Util.getShareBundle(news));

        Mix12Bean video = bean("v", "");
        // The duration is a seconds string with its fraction dropped: 3725.9 gives 1 h 2 min 5 s,
        // so "01:02:05". 65 gives "01:05" with no hour field, 0 gives an empty string, and a set
        // format_duration wins even over "0".
        video.setDuration("3725.9");
        assertEquals("01:02:05", ModMix12Util.getVideoDuration(video));
        video.setDuration("65");
        assertEquals("01:05", ModMix12Util.getVideoDuration(video));
        video.setDuration("0");
        assertEquals("", ModMix12Util.getVideoDuration(video));
        video.setFormat_duration("03:00");
        assertEquals("03:00", ModMix12Util.getVideoDuration(video));
    }
}
