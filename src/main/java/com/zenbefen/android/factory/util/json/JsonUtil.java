package com.zenbefen.android.factory.util.json;

import com.zenbefen.android.factory.bean.CommentBean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reading the server's JSON.
 */
public class JsonUtil {

    /**
     * The member as text (an object or array as its JSON text); "" when the member is missing or
     * null. A null object throws, which ends the caller's parse step.
     */
    public static String parseJsonBykey(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) {
            return "";
        }
        // optString gives a number as its text, so 12 becomes "12", and an object or array as its
        // JSON.
        return json.optString(key);
    }

    /**
     * The comments of a JSON list; what parsed before an error is kept.
     */
    public static ArrayList<CommentBean> getCommentBeanList(String json) {
        ArrayList<CommentBean> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // An element that is not an object throws and ends the loop, and the beans before
                // it stay.
                JSONObject object = array.getJSONObject(i);
                CommentBean bean = new CommentBean();
                bean.setId(parseJsonBykey(object, "id"));
                bean.setUsername(parseJsonBykey(object, "username"));
                bean.setAvatar(parseJsonBykey(object, "avatar"));
                bean.setContent(parseJsonBykey(object, "content"));
                bean.setCreate_time(parseJsonBykey(object, "create_time"));
                list.add(bean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
