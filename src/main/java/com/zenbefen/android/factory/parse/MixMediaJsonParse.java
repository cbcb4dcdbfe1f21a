/*
 * Turns the media module's JSON answers into beans. getLiveData maps a channel array to
 * MixMediaBean objects. getVodList hands each element of a programme array to getVodDetailBean.
 * Every picture address is built by picture. Each list method wraps its whole loop in one try, so
 * the first bad element ends parsing and the method still returns the beans added before it.
 * getVodDetailBean declares no checked exception and can also be called on a single object.
 */
package com.zenbefen.android.factory.parse;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.MixMediaBean;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.util.Util;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the media module's channels and programmes; what parsed before an error is kept.
 */
public class MixMediaJsonParse {

    /**
     * The live channels of a JSON list (empty for no text).
     */
    public static ArrayList<MixMediaBean> getLiveData(String json) {
        // The list is created before any parsing, so the early return and the catch path both hand
        // back a non-null list.
        ArrayList<MixMediaBean> list = new ArrayList<>();
        if (Util.isEmpty(json)) {
            return list;
        }
        try {
            // Text that is not a JSON array throws here, and the catch then returns the
            // still-empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, which ends the loop;
                // channels parsed before it stay in the list.
                JSONObject object = array.getJSONObject(i);
                MixMediaBean bean = new MixMediaBean();
                bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                bean.setName(JsonUtil.parseJsonBykey(object, "name"));
                // A missing or non-object "logo" gives null from optJSONObject, which picture
                // turns into "".
                bean.setLogo(picture(object.optJSONObject("logo")));
                bean.setAudio_only(JsonUtil.parseJsonBykey(object, "audio_only"));
                bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
                JSONObject current = object.optJSONObject("cur_program");
                // The programme name is nested under "cur_program"; without that object it is set
                // to "" rather than left unset.
                bean.setProgram(current == null ? "" : JsonUtil.parseJsonBykey(current, "program"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The programmes of a JSON list (empty for no text).
     */
    public static ArrayList<VodBean> getVodList(String json) {
        ArrayList<VodBean> list = new ArrayList<>();
        if (Util.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // A non-object element throws out of the loop, so the list keeps only the
                // programmes before it.
                list.add(getVodDetailBean(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * A programme or item; its stream is video.m3u8 and its shape video.width x video.height.
     */
    public static VodBean getVodDetailBean(JSONObject object) {
        VodBean bean = new VodBean();
        bean.setId(JsonUtil.parseJsonBykey(object, "id"));
        bean.setName(JsonUtil.parseJsonBykey(object, "name"));
        bean.setTitle(JsonUtil.parseJsonBykey(object, "title"));
        bean.setBrief(JsonUtil.parseJsonBykey(object, "brief"));
        bean.setIcon(picture(object.optJSONObject("icon")));
        bean.setUpdated_at(JsonUtil.parseJsonBykey(object, "updated_at"));
        // indexpic is read once and used twice: for its address and, when present, for the parsed
        // ImageData. Without it, indexpicBean is left unset.
        JSONObject indexpic = object.optJSONObject("indexpic");
        bean.setIndexpic(picture(indexpic));
        if (indexpic != null) {
            bean.setIndexpicBean(ImageData.parse(indexpic));
        }
        bean.setLogo(picture(object.optJSONObject("logo")));
        // Without a "video" object, the stream and both ratio values keep the bean's defaults.
        JSONObject video = object.optJSONObject("video");
        if (video != null) {
            bean.setVideo(JsonUtil.parseJsonBykey(video, "m3u8"));
            // optInt gives 0 for a missing or non-numeric width or height, so callers must allow a
            // 0 ratio.
            bean.setRatioWidth(video.optInt("width"));
            bean.setRatioHeight(video.optInt("height"));
        }
        bean.setIs_audio(JsonUtil.parseJsonBykey(object, "is_audio"));
        bean.setSite_id(JsonUtil.parseJsonBykey(object, "site_id"));
        bean.setColumn_id(JsonUtil.parseJsonBykey(object, "column_id"));
        bean.setColumn_name(JsonUtil.parseJsonBykey(object, "column_name"));
        bean.setBundle_id(JsonUtil.parseJsonBykey(object, "bundle_id"));
        bean.setModule_id(JsonUtil.parseJsonBykey(object, "module_id"));
        bean.setContent_id(JsonUtil.parseJsonBykey(object, "content_id"));
        bean.setContent_fromid(JsonUtil.parseJsonBykey(object, "content_fromid"));
        bean.setContent_url(JsonUtil.parseJsonBykey(object, "content_url"));
        bean.setClick_num(JsonUtil.parseJsonBykey(object, "click_num"));
        bean.setKeywords(JsonUtil.parseJsonBykey(object, "keywords"));
        bean.setDuration(JsonUtil.parseJsonBykey(object, "duration"));
        bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
        return bean;
    }

    /**
     * A picture's address: host + dir + filepath + filename ("" for none).
     */
    private static String picture(JSONObject pic) {
        // A missing picture object becomes "", never null.
        if (pic == null) {
            return "";
        }
        // The four parts are joined with no separator, so any slash must be inside the values:
        // host "h/", dir "d/", filepath "p/" and filename "f.jpg" give "h/d/p/f.jpg".
        return JsonUtil.parseJsonBykey(pic, "host") + JsonUtil.parseJsonBykey(pic, "dir")
                + JsonUtil.parseJsonBykey(pic, "filepath") + JsonUtil.parseJsonBykey(pic, "filename");
    }
}
