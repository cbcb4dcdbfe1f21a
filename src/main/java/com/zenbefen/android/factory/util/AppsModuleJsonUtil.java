/*
 * Turns a JSON array of slide objects into beans, copying the text fields by key through JsonUtil
 * and parsing an optional indexpic object through ImageData.parse; an error stops the loop, and
 * the list built so far is returned.
 */
package com.zenbefen.android.factory.util;

import com.zenbefen.android.factory.bean.ImageData;
import com.zenbefen.android.factory.bean.MXUDataBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses a module's top pictures.
 */
public class AppsModuleJsonUtil {

    /**
     * The slides of a JSON list; what parsed before an error is kept.
     */
    public static List<MXUDataBean> getIndexList(String json) {
        List<MXUDataBean> list = new ArrayList<>();
        try {
            // Text that is not a JSON array throws here, which gives an empty list.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws and ends the parse there: for
                // [{...},{...},5] the first two beans come back.
                JSONObject object = array.getJSONObject(i);
                MXUDataBean bean = new MXUDataBean();
                bean.setId(JsonUtil.parseJsonBykey(object, "id"));
                bean.setTitle(JsonUtil.parseJsonBykey(object, "title"));
                bean.setModule_id(JsonUtil.parseJsonBykey(object, "module_id"));
                bean.setContent_fromid(JsonUtil.parseJsonBykey(object, "content_fromid"));
                bean.setOutlink(JsonUtil.parseJsonBykey(object, "outlink"));
                bean.setImageUrl(JsonUtil.parseJsonBykey(object, "image_url"));
                JSONObject pic = object.optJSONObject("indexpic");
                if (pic != null) {
                    bean.setIndexpic(ImageData.parse(pic));
                }
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
