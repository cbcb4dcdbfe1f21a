package com.zenbefen.android.factory.util.json;

import org.json.JSONObject;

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
        return json.optString(key);
    }
}
