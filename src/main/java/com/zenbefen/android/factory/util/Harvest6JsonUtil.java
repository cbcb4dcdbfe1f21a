/*
 * Turns server JSON for content items, subscription sources, rankings, sort categories and columns
 * into bean lists for the harvest screens. Every method is static and keeps no state. The list
 * parsers walk a JSONArray, given directly or taken from a top-level "data" key, build one bean
 * per element and read scalar fields through JsonUtil.parseJsonBykey. Image and video addresses
 * are built by joining the host, dir, filepath and filename of a nested object. getItemBeanList
 * and getSubscribeList reuse getSubscribe, and getAllDataList reuses getHarvestDetailBean. The
 * list methods catch and print exceptions instead of throwing, so callers always get a list,
 * possibly empty or partly filled.
 */
package com.zenbefen.android.factory.util;

import android.text.TextUtils;

import com.zenbefen.android.factory.bean.Harvest6ColumnBean;
import com.zenbefen.android.factory.bean.Harvest6ItemBean;
import com.zenbefen.android.factory.bean.Harvest6SubscribeSortBean;
import com.zenbefen.android.factory.bean.ModHarvestDetailBean;
import com.zenbefen.android.factory.bean.ModHarvestSortBean;
import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.util.json.JsonUtil;
import com.zenbefen.android.factory.util.praise.CommomLocalPraiseUtil;
import com.zenbefen.android.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Harvest6JsonUtil {

    /**
     * Builds one Harvest6ItemBean per array element. Flat fields are read first, then each nested
     * structure inside its own try, so a malformed image, video, picture set or subscription block
     * leaves only that field unset instead of dropping the item. A null array throws at length(),
     * and the outer catch returns the empty list. An exception outside the inner tries ends the
     * loop, and beans already added are kept.
     */
    public static ArrayList<Harvest6ItemBean> getItemBeanList(JSONArray array) {
        ArrayList<Harvest6ItemBean> list = new ArrayList<Harvest6ItemBean>();
        try {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Harvest6ItemBean bean = new Harvest6ItemBean();
                JSONObject object = array.optJSONObject(i);
                bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                bean.setSite_id(JsonUtil.parseJsonBykey(object, "site_id"));
                bean.setTitle(JsonUtil.parseJsonBykey(object, "title"));// 新闻的标题
                bean.setBrief(JsonUtil.parseJsonBykey(object, "brief"));
                bean.setModule_id(JsonUtil.parseJsonBykey(object, "module_id"));
                bean.setContent_id(JsonUtil.parseJsonBykey(object, "content_id"));
                bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
                bean.setPublish_time(JsonUtil.parseJsonBykey(object,
                        "publish_time"));
                bean.setSource(JsonUtil.parseJsonBykey(object, "source"));
                bean.setCssid(JsonUtil.parseJsonBykey(object, "cssid"));
                bean.setContent_fromid(JsonUtil.parseJsonBykey(object,
                        "content_fromid"));
                bean.setColumn_name(JsonUtil
                        .parseJsonBykey(object, "column_name"));
                bean.setColumn_id(JsonUtil.parseJsonBykey(object, "column_id"));
                bean.setBundle_id(JsonUtil.parseJsonBykey(object, "bundle_id"));
                bean.setAuthor(JsonUtil.parseJsonBykey(object, "author"));
                bean.setComment_num(JsonUtil
                        .parseJsonBykey(object, "comment_num"));
                bean.setClick_num(JsonUtil.parseJsonBykey(object, "click_num"));
                bean.setKeywords(JsonUtil.parseJsonBykey(object, "keywords"));

                bean.setShare_num(JsonUtil.parseJsonBykey(object, "share_num"));
                bean.setPraise_num(JsonUtil.parseJsonBykey(object, "praise_num"));

                bean.setIsTop(JsonUtil.parseJsonBykey(object, "is_top"));

                // The duration comes from the "format_duration" key.
                bean.setDuration(JsonUtil.parseJsonBykey(object, "format_duration"));
                // Must run after setId and setModule_id, because the local praise lookup reads
                // both values back from the bean; moved above them, it would query with unset ids.
                bean.setPraise(CommomLocalPraiseUtil.isPraise(Util.getFinalDb(), bean.getId(), bean.getModule_id()));
                bean.setContent_url(JsonUtil.parseJsonBykey(object, "content_url"));

                try {
                    // optJSONObject gives null when "_extend" is missing or not an object; any
                    // exception here is printed and the rest of the item still parses.
                    JSONObject extend = object.optJSONObject("_extend");
                    bean.setExtend_tag_lt(JsonUtil.parseJsonBykey(extend, "_extend_tag_lt"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // indexpic is fetched as a string and parsed again, so it must hold JSON
                    // object text; otherwise the constructor throws and the empty catch leaves
                    // imgUrl unset. The parts are joined with no separator added, e.g. host "h/",
                    // dir "d/", filepath "f/", filename "a.jpg" give "h/d/f/a.jpg".
                    JSONObject indexObject = new JSONObject(JsonUtil.parseJsonBykey(object, "indexpic"));
                    StringBuilder url = new StringBuilder();
                    url.append(JsonUtil.parseJsonBykey(indexObject, "host"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "dir"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "filepath"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "filename"));
                    bean.setImgUrl(url.toString());
                } catch (Exception e) {
                }

                try {
                    // The video block is parsed only when its text is non-empty. Unlike the image
                    // paths, a "/" is inserted after dir: host "h/", dir "v", filepath "f/",
                    // filename "a.mp4" give "h/v/f/a.mp4".
                    if (!TextUtils.isEmpty(JsonUtil.parseJsonBykey(object, "video"))) {
                        JSONObject videoObject = new JSONObject(JsonUtil.parseJsonBykey(object, "video"));
                        StringBuilder url = new StringBuilder();
                        url.append(JsonUtil.parseJsonBykey(videoObject, "host"));
                        url.append(JsonUtil.parseJsonBykey(videoObject, "dir"));
                        url.append("/");
                        url.append(JsonUtil.parseJsonBykey(videoObject, "filepath"));
                        url.append(JsonUtil.parseJsonBykey(videoObject, "filename"));
                        bean.setVideo(url.toString());
                        // infoType is read from the same nested video object, so it is set only
                        // when that block parses.
                        bean.setVideoInfoType(JsonUtil.parseJsonBykey(videoObject, "infoType"));
                    }
                } catch (Exception e) {

                }

                try {
                    //解析多图
                    List<String> childDatas = new ArrayList<>();
                    // child_datas is assigned only after every picture is joined; if parsing
                    // throws first, setChild_datas is never reached and the bean gets no picture
                    // list.
                    if (!Util.isEmpty(JsonUtil.parseJsonBykey(object, "index_pics"))) {
                        JSONArray indexPics = new JSONArray(JsonUtil.parseJsonBykey(object, "index_pics"));
                        for (int j = 0; j < indexPics.length(); j++) {
                            JSONObject picObject = indexPics.optJSONObject(j);
                            StringBuilder pic = new StringBuilder();
                            pic.append(JsonUtil.parseJsonBykey(picObject, "host"));
                            pic.append(JsonUtil.parseJsonBykey(picObject, "dir"));
                            pic.append(JsonUtil.parseJsonBykey(picObject, "filepath"));
                            pic.append(JsonUtil.parseJsonBykey(picObject, "filename"));
                            childDatas.add(pic.toString());
                        }
                        bean.setChild_datas(childDatas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // getSubscribe catches its own exceptions and always returns a bean, so a
                    // missing or non-object "subscribe" still yields a bean holding whatever
                    // fields could be read.
                    bean.setSubscribeBean(getSubscribe(object.optJSONObject("subscribe")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Parses a flatter subscription-feed item. It reads fewer fields than getItemBeanList, adds
     * unread_total and name, and takes imgUrl straight from the "subscribe_indexpic" string
     * instead of assembling it; index_pic goes to the separate indexPic field. There are no inner
     * tries, so the first exception ends the loop and the items parsed so far are returned.
     */
    public static ArrayList<Harvest6ItemBean> getSubcribeList(JSONArray array) {
        ArrayList<Harvest6ItemBean> list = new ArrayList<Harvest6ItemBean>();
        try {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Harvest6ItemBean bean = new Harvest6ItemBean();
                JSONObject object = array.optJSONObject(i);
                bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                bean.setModule_id(JsonUtil.parseJsonBykey(object, "module_id"));
                bean.setColumn_name(JsonUtil.parseJsonBykey(object, "column_name"));
                bean.setColumn_id(JsonUtil.parseJsonBykey(object, "column_id"));
                bean.setBundle_id(JsonUtil.parseJsonBykey(object, "bundle_id"));
                bean.setSite_id(JsonUtil.parseJsonBykey(object, "site_id"));
                bean.setTitle(JsonUtil.parseJsonBykey(object, "title"));
                bean.setContent_fromid(JsonUtil.parseJsonBykey(object, "content_fromid"));
                bean.setImgUrl(JsonUtil.parseJsonBykey(object, "subscribe_indexpic"));
                bean.setIndexPic(JsonUtil.parseJsonBykey(object, "index_pic"));
                bean.setPraise_num(JsonUtil.parseJsonBykey(object, "praise_num"));
                bean.setUnread_total(JsonUtil.parseJsonBykey(object,"unread_total"));
                bean.setName(JsonUtil.parseJsonBykey(object,"name"));
                bean.setPublish_time(JsonUtil.parseJsonBykey(object,"publish_time"));
                bean.setSource(JsonUtil.parseJsonBykey(object,"source"));
                // As in getItemBeanList, this lookup must follow the setting of id and module_id.
                bean.setPraise(CommomLocalPraiseUtil.isPraise(Util.getFinalDb(), bean.getId(), bean.getModule_id()));// 点赞
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Ranking entries carry a site's name, article count and subscription state. No id or
     * module_id is read, so no praise state is looked up.
     */
    public static ArrayList<Harvest6ItemBean> getRankList(JSONArray array) {
        ArrayList<Harvest6ItemBean> list = new ArrayList<Harvest6ItemBean>();
        try {
            int len = array.length();
            for (int i = 0; i < len; i++) {
                Harvest6ItemBean bean = new Harvest6ItemBean();
                JSONObject object = array.optJSONObject(i);
                bean.setSite_id(JsonUtil.parseJsonBykey(object, "site_id"));
                bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
                bean.setName(JsonUtil.parseJsonBykey(object,"name"));
                bean.setArticle_num(JsonUtil.parseJsonBykey(object,"article_num"));
                // is_subscribe arrives as text and is converted by ConvertUtils.toBoolean, with
                // false passed as the second argument.
                bean.setIs_subscribe(ConvertUtils.toBoolean(JsonUtil.parseJsonBykey(object,"is_subscribe"),false));
                try {
                    // Uses the same reparse and four-part join as the item image; a non-object
                    // indexpic leaves imgUrl unset and logs nothing.
                    JSONObject indexObject = new JSONObject(JsonUtil.parseJsonBykey(object, "indexpic"));
                    StringBuilder url = new StringBuilder();
                    url.append(JsonUtil.parseJsonBykey(indexObject, "host"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "dir"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "filepath"));
                    url.append(JsonUtil.parseJsonBykey(indexObject, "filename"));
                    bean.setImgUrl(url.toString());
                } catch (Exception e) {
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Expects a JSON object string whose "data" key holds the array. Invalid JSON, or a missing or
     * empty array, yields an empty list. indexpic is read with optJSONObject rather than parsed
     * again, and it has no inner catch, so an exception on one entry ends the loop with earlier
     * entries kept.
     */
    public static ArrayList<Harvest6SubscribeSortBean> getSubscribeSortList(String strData) {
        ArrayList<Harvest6SubscribeSortBean> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(strData);
            JSONArray array = json.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject = array.optJSONObject(i);

                    Harvest6SubscribeSortBean harvest6SubscribeSortBean = new Harvest6SubscribeSortBean();
                    harvest6SubscribeSortBean.setId(JsonUtil.parseJsonBykey(jsonObject, "id"));
                    harvest6SubscribeSortBean.setName(JsonUtil.parseJsonBykey(jsonObject, "name"));
                    harvest6SubscribeSortBean.setOrder_id(JsonUtil.parseJsonBykey(jsonObject, "order_id"));
                    harvest6SubscribeSortBean.setOutlink(JsonUtil.parseJsonBykey(jsonObject, "outlink"));
                    JSONObject indexObject = jsonObject.optJSONObject("indexpic");
                    StringBuilder indexPic = new StringBuilder();
                    indexPic.append(JsonUtil.parseJsonBykey(indexObject, "host"));
                    indexPic.append(JsonUtil.parseJsonBykey(indexObject, "dir"));
                    indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filepath"));
                    indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filename"));
                    harvest6SubscribeSortBean.setIndexpic(indexPic.toString());
                    list.add(harvest6SubscribeSortBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * Uses the same "data" envelope. Each element goes through getSubscribe and is dropped when
     * its site_id equals computer_id, so that source never appears in the result. TextUtils.equals
     * compares by content and treats two nulls as equal.
     */
    public static ArrayList<SubscribeBean> getSubscribeList(String strData, String computer_id) {
        ArrayList<SubscribeBean> list = new ArrayList<SubscribeBean>();
        try {
            JSONObject json = new JSONObject(strData);
            JSONArray array = json.optJSONArray("data");
            if (array != null && array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    SubscribeBean subscribeBean = getSubscribe(array.optJSONObject(i));
                    if (!TextUtils.equals(subscribeBean.getSite_id(), computer_id)) {
                        list.add(subscribeBean);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Fills a SubscribeBean from one subscription object; the fan count comes from the key "num".
     * The area name and each image have their own try, so one failing leaves the others intact.
     * The outer catch means a bean is returned in every case, with scalar fields after a failure
     * left unset.
     */
    public static SubscribeBean getSubscribe(JSONObject json) {
        SubscribeBean bean = new SubscribeBean();
        try {
            bean.setSite_id(JsonUtil.parseJsonBykey(json, "site_id"));
            bean.setSort_id(JsonUtil.parseJsonBykey(json, "sort_id"));
            bean.setType_id(JsonUtil.parseJsonBykey(json, "type_id"));
            bean.setName(JsonUtil.parseJsonBykey(json, "name"));
            bean.setBrief(JsonUtil.parseJsonBykey(json, "brief"));
            bean.setIs_subscribe(JsonUtil.parseJsonBykey(json, "is_subscribe"));
            bean.setContent_url(JsonUtil.parseJsonBykey(json, "content_url"));
            bean.setPublish_time(JsonUtil.parseJsonBykey(json,"publish_time"));
            bean.setFans_num(JsonUtil.parseJsonBykey(json, "num"));
            bean.setArticle_click_num(JsonUtil.parseJsonBykey(json, "article_click_num"));
            bean.setArticle_praise_num(JsonUtil.parseJsonBykey(json, "article_praise_num"));

            try {
                // areas is expected to be a nested object, and its name becomes the area name.
                JSONObject areaJson = json.optJSONObject("areas");
                bean.setArea_name(JsonUtil.parseJsonBykey(areaJson,"name"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // optJSONObject gives null when indexpic is missing or not an object. The parts
                // are joined with no separator, as for item images.
                JSONObject indexObject = json.optJSONObject("indexpic");

                StringBuilder indexPic = new StringBuilder();
                indexPic.append(JsonUtil.parseJsonBykey(indexObject, "host"));
                indexPic.append(JsonUtil.parseJsonBykey(indexObject, "dir"));
                indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filepath"));
                indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filename"));
                bean.setIndexpic(indexPic.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                //背景图
                JSONObject bgObject = json.optJSONObject("background");
                // The background image is built the same way from the "background" object,
                // independently of indexpic.
                StringBuilder background = new StringBuilder();
                background.append(JsonUtil.parseJsonBykey(bgObject, "host"));
                background.append(JsonUtil.parseJsonBykey(bgObject, "dir"));
                background.append(JsonUtil.parseJsonBykey(bgObject, "filepath"));
                background.append(JsonUtil.parseJsonBykey(bgObject, "filename"));
                bean.setBackground(background.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Unlike the other string parsers, strData must be a bare JSON array, not an object with
     * "data". ext_type comes from "_ext_type" inside "_extend". An element that is not a JSON
     * object makes object null, so the optJSONObject call on it throws and the loop ends through
     * the outer catch.
     */
    public static ArrayList<Harvest6ColumnBean> getColumnBeanList(String strData) {
        ArrayList<Harvest6ColumnBean> list = new ArrayList<Harvest6ColumnBean>();
        try {
            JSONArray array = new JSONArray(strData);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    Harvest6ColumnBean bean = new Harvest6ColumnBean();
                    JSONObject object = array.optJSONObject(i);
                    bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                    bean.setName(JsonUtil.parseJsonBykey(object, "name"));
                    bean.setExt_type(JsonUtil.parseJsonBykey(object.optJSONObject("_extend"), "_ext_type"));
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Maps each "data" entry to a ModHarvestSortBean, storing the entry's "name" as the bean's
     * title. A missing "data" key or invalid JSON gives an empty list.
     */
    public static ArrayList<ModHarvestSortBean> getAllSortList(String strData) {
        ArrayList<ModHarvestSortBean> list = new ArrayList<ModHarvestSortBean>();
        try {
            JSONObject json = new JSONObject(strData);
            JSONArray array = json.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    ModHarvestSortBean bean = new ModHarvestSortBean();
                    JSONObject object = array.optJSONObject(i);
                    bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                    bean.setTitle(JsonUtil.parseJsonBykey(object, "name"));
                    list.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Flattens a two-level structure. Each "data" entry is either a detail item itself or, when
     * its "list" value is non-empty, a group whose children become the items. E.g. data
     * [{name:"A", list:[x, y]}, z] yields beans for x and y titled "A", then z, whose title is not
     * set here.
     */
    public static ArrayList<ModHarvestDetailBean> getAllDataList(String strData) {
        ArrayList<ModHarvestDetailBean> list = new ArrayList<ModHarvestDetailBean>();
        try {
            JSONObject json = new JSONObject(strData);
            JSONArray dateArray = json.optJSONArray("data");
            if (dateArray != null) {
                for (int i = 0; i < dateArray.length(); i++) {
                    JSONObject object = dateArray.optJSONObject(i);
                    String lists = JsonUtil.parseJsonBykey(object, "list");
                    if (TextUtils.isEmpty(lists)) {
                        ModHarvestDetailBean bean = getHarvestDetailBean(object);
                        list.add(bean);
                    } else {
                        // optJSONArray returns null when "list" holds non-empty text that is not
                        // an array. array.length() then throws, and the outer catch ends the whole
                        // parse with earlier items kept.
                        JSONArray array = object.optJSONArray("list");
                        for (int j = 0; j < array.length(); j++) {
                            ModHarvestDetailBean bean = getHarvestDetailBean(array.optJSONObject(j));
                            // The title is the group's name, read from the parent object, not from
                            // the child.
                            bean.setTitle(JsonUtil.parseJsonBykey(object,"name"));
                            list.add(bean);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Builds a detail bean from one object, for top-level entries and for group children alike.
     * Scalar fields are read outside any try, so an exception there reaches the caller; only the
     * image and latest-content parts are guarded.
     */
    public static ModHarvestDetailBean getHarvestDetailBean(JSONObject jsonObject) {
        ModHarvestDetailBean modHarvestDetailBean = new ModHarvestDetailBean();
        String site_id = JsonUtil.parseJsonBykey(jsonObject, "id");
        if(Util.isEmpty(site_id)){// 没有 id 时取 site_id
            site_id = JsonUtil.parseJsonBykey(jsonObject, "site_id");
        }
        // The variable named site_id holds whichever of the two keys was found, so the bean's id
        // may be a site id.
        modHarvestDetailBean.setId(site_id);
        modHarvestDetailBean.setSort_id(JsonUtil.parseJsonBykey(jsonObject, "sort_id"));
        modHarvestDetailBean.setName(JsonUtil.parseJsonBykey(jsonObject, "name"));
        modHarvestDetailBean.setCss_id(JsonUtil.parseJsonBykey(jsonObject, "css_id"));
        modHarvestDetailBean.setCurrent_num(JsonUtil.parseJsonBykey(jsonObject, "num"));
        modHarvestDetailBean.setIs_subscribe(JsonUtil.parseJsonBykey(jsonObject, "is_subscribe"));
        modHarvestDetailBean.setApp_uuid(JsonUtil.parseJsonBykey(jsonObject, "app_uuid"));
        // The same "name" value is stored as both name and account_name.
        modHarvestDetailBean.setAccount_name(JsonUtil.parseJsonBykey(jsonObject, "name"));
        modHarvestDetailBean.setLinkurl(JsonUtil.parseJsonBykey(jsonObject, "linkurl"));
        modHarvestDetailBean.setMcrosite_url(JsonUtil.parseJsonBykey(jsonObject, "mcrosite_url"));
        modHarvestDetailBean.setIs_outlink(JsonUtil.parseJsonBykey(jsonObject, "is_outlink"));
        try {
            JSONObject indexObject = jsonObject.optJSONObject("indexpic");
            StringBuilder indexPic = new StringBuilder();
            indexPic.append(JsonUtil.parseJsonBykey(indexObject, "host"));
            indexPic.append(JsonUtil.parseJsonBykey(indexObject, "dir"));
            indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filepath"));
            indexPic.append(JsonUtil.parseJsonBykey(indexObject, "filename"));
            modHarvestDetailBean.setIndexpic(indexPic.toString());
        } catch (Exception e) {
            // A failure while building the image sets indexpic to the empty string, so this block
            // never leaves the field unset.
            modHarvestDetailBean.setIndexpic("");
        }
        try {
            JSONObject latestContent = jsonObject.optJSONObject("latest_content");
            // Only the title of the nested latest_content object is kept. Any failure is ignored
            // and leaves that field unset.
            modHarvestDetailBean.setLastest_content(JsonUtil.parseJsonBykey(latestContent, "title"));
        } catch (Exception e) {

        }
        // latest_time is copied as given into the text field; no formatting is done here.
        modHarvestDetailBean.setLastest_time_text(JsonUtil.parseJsonBykey(jsonObject, "latest_time"));

        return modHarvestDetailBean;
    }
}
