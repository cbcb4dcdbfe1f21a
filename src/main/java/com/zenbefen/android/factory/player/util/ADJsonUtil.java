/*
 * Reads the "ad" array of a response into PlayBean objects, setting only the title (from "title")
 * and the stream address (from "url"). Response text that is not a JSON object throws
 * JSONException to the caller. A missing or non-array "ad" gives an empty list, because the loop
 * condition checks for null.
 */
package com.zenbefen.android.factory.player.util;

import com.zenbefen.android.factory.player.bean.PlayBean;
import com.zenbefen.android.factory.util.json.JsonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Parses the ads an item's answer carries ("ad": a list of clips with title and url).
 */
public class ADJsonUtil {

    public static ArrayList<PlayBean> parseAdData(String response) throws JSONException {
        ArrayList<PlayBean> ads = new ArrayList<>();
        JSONArray array = new JSONObject(response).optJSONArray("ad");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject ad = array.getJSONObject(i);
            PlayBean bean = new PlayBean();
            bean.setTitle(JsonUtil.parseJsonBykey(ad, "title"));
            bean.setM3u8(JsonUtil.parseJsonBykey(ad, "url"));
            ads.add(bean);
        }
        return ads;
    }
}
