/*
 * Checks Harvest6JsonUtil's parsers against inline JSON and against a TestServer reply. The inline
 * cases cover item, rank, column, sort and detail lists, including malformed entries that are
 * dropped or left partly empty instead of failing the list. The server case checks the subscribe
 * list and the removal of one excluded site id.
 */
package com.zenbefen.android.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbefen.android.factory.base.BaseApplication;
import com.zenbefen.android.factory.bean.Harvest6ColumnBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.bean.Harvest6SubscribeSortBean;
import com.zenbefen.android.factory.bean.ModHarvestDetailBean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.Harvest6JsonUtil;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.praise.DBPraiseBean;
import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Harvest6JsonUtilTest {
    @Rule
    public TestServer testServer = new TestServer();

    @Test
    public void itemListReadsVideoPicturesSubscribeAndTheLocalPraise() throws Exception {
        // A local praise record for content "7" in module "news" is saved before parsing, so the
        // first item reports isPraise and item "8" does not.
        DBPraiseBean praise = new DBPraiseBean();
        praise.setContentId("7");
        praise.setModuleId("news");
        Util.getFinalDb().save(praise);
        // The image URL joins host, dir, filepath and filename with nothing between them: h + d +
        // p/ + f.png = "hdp/f.png". The video built from the same kind of parts reads
        // "hd/p/v.mp4".
        String pic = "{\"host\":\"h\",\"dir\":\"d\",\"filepath\":\"p/\",\"filename\":\"f.png\"}";
        ArrayList<Harvest6ItemBean> items = Harvest6JsonUtil.getItemBeanList(new JSONArray("[{\"id\":\"7\",\"module_id\":\"news\","
                + "\"title\":\"t\",\"indexpic\":" + pic + ",\"video\":{\"host\":\"h\",\"dir\":\"d\",\"filepath\":\"p/\","
                + "\"filename\":\"v.mp4\",\"infoType\":\"2\"},\"index_pics\":[" + pic + "," + pic + "],"
                + "\"subscribe\":{\"site_id\":\"3\",\"name\":\"s\",\"num\":\"9\"}},"
                + "{\"id\":\"8\",\"module_id\":\"news\",\"indexpic\":\"bad\",\"index_pics\":[1]}]"));
        assertEquals(2, items.size());
        Harvest6ItemBean first = items.get(0);
        assertTrue(first.isPraise());
        assertEquals("hdp/f.png", first.getImgUrl());
        assertEquals("hd/p/v.mp4", first.getVideo());
        assertEquals("2", first.getVideoInfoType());
        assertEquals(2, first.getChild_datas().size());
        assertEquals("9", first.getSubscribeBean().getFans_num());
        Harvest6ItemBean second = items.get(1);
        assertFalse(second.isPraise());
        assertNull(second.getImgUrl());
        assertNull(second.getChild_datas());
    }

    @Test
    public void rankColumnsAndSortLists() throws Exception {
        // is_subscribe is true only for "1"; "yes" reads as false.
        ArrayList<Harvest6ItemBean> rank = Harvest6JsonUtil.getRankList(new JSONArray(
                "[{\"site_id\":\"1\",\"article_num\":\"30\",\"is_subscribe\":\"1\"},{\"site_id\":\"2\",\"is_subscribe\":\"yes\"}]"));
        assertTrue(rank.get(0).isIs_subscribe());
        assertEquals("30", rank.get(0).getArticle_num());
        assertFalse(rank.get(1).isIs_subscribe());

        // The bare number 5 and the entry without "_extend" are dropped, leaving two columns. An
        // empty "_extend" object gives an ext_type of "".
        ArrayList<Harvest6ColumnBean> columns = Harvest6JsonUtil.getColumnBeanList(
                "[{\"id\":\"1\",\"name\":\"a\",\"_extend\":{\"_ext_type\":\"matrix\"}},{\"id\":\"2\",\"name\":\"b\",\"_extend\":{}},5,{\"id\":\"4\"}]");
        assertEquals(2, columns.size());
        assertEquals("matrix", columns.get(0).getExt_type());
        assertEquals("", columns.get(1).getExt_type());

        // an entry without a picture ends the sort list
        ArrayList<Harvest6SubscribeSortBean> sorts = Harvest6JsonUtil.getSubscribeSortList("{\"data\":[{\"name\":\"a\","
                + "\"indexpic\":{\"host\":\"h\",\"filename\":\"f\"}},{\"name\":\"b\"},{\"name\":\"c\",\"indexpic\":{}}]}");
        // The entry "c" is never read even though it has an indexpic. The one kept item's picture
        // joins host and filename into "hf".
        assertEquals(1, sorts.size());
        assertEquals("hf", sorts.get(0).getIndexpic());
        assertEquals("x", Harvest6JsonUtil.getAllSortList("{\"data\":[{\"id\":\"1\",\"name\":\"x\"}]}").get(0).getTitle());

        // A plain entry gives one bean with its site_id as id. A group entry gives one bean per
        // child, each titled with the group's name, so 1 + 2 = 3 beans.
        ArrayList<ModHarvestDetailBean> details = Harvest6JsonUtil.getAllDataList("{\"data\":[{\"site_id\":\"5\",\"name\":\"one\"},"
                + "{\"name\":\"group\",\"list\":[{\"id\":\"6\",\"name\":\"a\"},{\"id\":\"7\",\"name\":\"b\"}]}]}");
        assertEquals(3, details.size());
        assertEquals("5", details.get(0).getId());
        assertEquals("group", details.get(2).getTitle());
        assertEquals("b", details.get(2).getName());
    }

    @Test
    public void subscribeListFromTheServerDropsTheExcludedSite() throws Exception {
        // The user token is set before the request is sent.
        Variable.SETTING_USER_TOKEN = "token-a";
        List<String> answer = new ArrayList<>();
        String url = ConfigureUtils.getUrl(ConfigureUtils.toMap(ConfigureUtils.getModuleData("harvest6").get("api")),
                "subscribe_index") + "&sort_id=1";
        DataRequestUtil.getInstance(BaseApplication.getInstance()).request(url, answer::add, answer::add);
        TestServer.await(() -> !answer.isEmpty());

        ArrayList<SubscribeBean> all = Harvest6JsonUtil.getSubscribeList(answer.get(0), "");
        // Excluding "2" removes exactly one site, and an empty id removes none. Site "2" is also
        // the first entry of the full list.
        ArrayList<SubscribeBean> others = Harvest6JsonUtil.getSubscribeList(answer.get(0), "2");
        assertEquals(all.size() - 1, others.size());
        SubscribeBean site = all.get(0);
        assertEquals("2", site.getSite_id());
        assertEquals("1", site.getIs_subscribe());
        assertEquals("北京", site.getArea_name());
        assertEquals("200", site.getFans_num());
        assertEquals("img/pics/2026/site2.png", site.getIndexpic());
        assertEquals("0", all.get(1).getIs_subscribe());
    }
}
