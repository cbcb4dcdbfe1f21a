package com.zenbefen.android.factory.parse;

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
        ArrayList<MixMediaBean> list = new ArrayList<>();
        if (Util.isEmpty(json)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                MixMediaBean bean = new MixMediaBean();
                bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                bean.setName(JsonUtil.parseJsonBykey(object, "name"));
                bean.setLogo(picture(object.optJSONObject("logo")));
                bean.setAudio_only(JsonUtil.parseJsonBykey(object, "audio_only"));
                bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
                JSONObject current = object.optJSONObject("cur_program");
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
                list.add(getVodDetailBean(array.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    public static VodBean getVodDetailBean(JSONObject object) {
        VodBean bean = new VodBean();
        bean.setId(JsonUtil.parseJsonBykey(object, "id"));
        bean.setName(JsonUtil.parseJsonBykey(object, "name"));
        bean.setIcon(picture(object.optJSONObject("icon")));
        bean.setUpdated_at(JsonUtil.parseJsonBykey(object, "updated_at"));
        return bean;
    }

    /**
     * A picture's address: host + dir + filepath + filename ("" for none).
     */
    private static String picture(JSONObject pic) {
        if (pic == null) {
            return "";
        }
        return JsonUtil.parseJsonBykey(pic, "host") + JsonUtil.parseJsonBykey(pic, "dir")
                + JsonUtil.parseJsonBykey(pic, "filepath") + JsonUtil.parseJsonBykey(pic, "filename");
    }
}
