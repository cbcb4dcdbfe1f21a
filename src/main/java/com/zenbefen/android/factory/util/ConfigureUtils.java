package com.zenbefen.android.factory.util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.zenbefen.android.factory.variable.Variable;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The app's configuration, read from the asset config.json at start: global settings (config_map),
 * global APIs (api_map) and the modules keyed by sign (module_map). A map's values are text; a value that is an
 * object in the file is kept as its JSON text, and getMulti* walk into it by path ("attrs/a/b").
 * API entries are paths joined to the API host, the config_map setting "api_host", which may be
 * changed at run time.
 */
public class ConfigureUtils {
    public static Map<String, String> config_map = new HashMap<>();
    public static Map<String, String> api_map = new HashMap<>();
    /**
     * The modules' settings by sign, each as its JSON text.
     */
    public static Map<String, String> module_map = new HashMap<>();

    public static void init(Context context) {
        try (InputStream in = context.getAssets().open("config.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The loop stops when read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // The text is decoded only after every byte is collected, so a multibyte character
            // split between buffers stays whole.
            JSONObject config = new JSONObject(out.toString("UTF-8"));
            // optString gives "" for a missing section, and toMap turns that into an empty map.
            config_map = toMap(config.optString("config_map"));
            api_map = toMap(config.optString("api_map"));
            module_map = toMap(config.optString("modules"));
        } catch (Exception e) {
            // Every failure stops start-up, because nothing else can run without these maps.
            throw new IllegalStateException("config.json cannot be read", e);
        }
    }

    /**
     * The module's settings (uniqueid, name, main, attrs, api, ...); empty for an unknown sign.
     */
    public static Map<String, String> getModuleData(String sign) {
        // An unknown sign gives null here; toMap catches the failure and returns an empty map.
        return toMap(module_map.get(sign));
    }

    /**
     * A module opened from elsewhere rather than the home screen, which has no bottom menu to keep
     * clear of.
     */
    public static boolean isMoreModule(String sign) {
        return !TextUtils.equals(sign, config_map.get("home"));
    }

    public static String getMultiValue(Map<String, String> map, String path, String defValue) {
        if (map == null || path == null) {
            return defValue;
        }
        // For "attrs/a/b" the first key reads map["attrs"], then each later key opens the current
        // text as a JSON object and takes its member.
        String[] keys = path.split("/");
        String value = map.get(keys[0]);
        try {
            for (int i = 1; i < keys.length && value != null; i++) {
                Object child = new JSONObject(value).opt(keys[i]);
                // A missing or JSON null member ends the walk as not found.
                value = child == null || child == JSONObject.NULL ? null : child.toString();
            }
        } catch (Exception e) {
            // Stepping into text that is not an object, such as a number, ends here and gives the
            // default.
            value = null;
        }
        // An empty value also gives the default.
        return TextUtils.isEmpty(value) ? defValue : value;
    }

    public static int getMultiNum(Map<String, String> map, String path, int defValue) {
        try {
            // Reading as a double first lets "12.7" pass; the cast truncates it to 12.
            return (int) Double.parseDouble(getMultiValue(map, path, String.valueOf(defValue)));
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float getMultiFloatNum(Map<String, String> map, String path, float defValue) {
        try {
            return Float.parseFloat(getMultiValue(map, path, String.valueOf(defValue)));
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getMultiColor(Map<String, String> map, String path, String defColor) {
        return parseColor(getMultiValue(map, path, defColor));
    }

    /**
     * "#rrggbb" or "#aarrggbb"; anything else is black.
     */
    public static int parseColor(String color) {
        try {
            // Trimming allows surrounding spaces. Color.parseColor also takes its colour names,
            // such as "red". Null text fails and gives black.
            return Color.parseColor(color.trim());
        } catch (Exception e) {
            return Color.BLACK;
        }
    }

    /**
     * A JSON object's members as text; empty for text that is not a JSON object.
     */
    public static Map<String, String> toMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject object = new JSONObject(json);
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A JSON null member is kept as "", which getMultiValue treats as missing. Nested
                // objects and arrays are kept as their JSON text.
                map.put(key, object.isNull(key) ? "" : object.get(key).toString());
            }
        } catch (Exception e) {
            // not an object: no entries
        }
        return map;
    }

    /**
     * The full address of an API path, with the app's common parameters.
     */
    public static String getUrl(String path) {
        String host = config_map.get("api_host");
        // A path starting with "http" is used as it is. Otherwise exactly one slash joins the host
        // and the path: "news/list" and "/news/list" both give host + "/news/list".
        String url = path.startsWith("http") ? path : host + (path.startsWith("/") ? "" : "/") + path;
        // The token is always added, and "&" is used when the address already has a query.
        return url + (url.contains("?") ? "&" : "?") + "access_token=" + Uri.encode(Variable.SETTING_USER_TOKEN);
    }

    public static String getUrl(Map<String, String> apiMap, String key) {
        return getUrl(getMultiValue(apiMap, key, ""));
    }

    public static String getUrl(Map<String, String> apiMap, String key, Map<String, String> params) {
        StringBuilder url = new StringBuilder(getUrl(apiMap, key));
        // getUrl always leaves a query behind, so every extra parameter starts with "&". A null
        // value is sent empty.
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.append('&').append(Uri.encode(param.getKey())).append('=')
                    .append(Uri.encode(param.getValue() == null ? "" : param.getValue()));
        }
        return url.toString();
    }

    public static String getWeatherCloudUrl(String city) {
        // A null city is sent as an empty value.
        return getUrl(api_map, "weather") + "&city=" + Uri.encode(city == null ? "" : city);
    }
}
