package com.zenbefen.android.factory.constants;

import android.content.Context;

import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.util.ConvertUtils;
import com.zenbefen.android.util.SharedPreferenceService;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The subscription platform's API addresses, from the module's api settings.
 */
public class ModHarvestApi {
    /**
     * The names of the API entries in apiData that ConfigureUtils.getUrl builds the addresses
     * from.
     */
    public static final String SUBSCRIBE_INDEX = "subscribe_index";
    public static final String MY_SUBSCRIBE = "my_subscribe";
    public static final String SUBSCRIBE = "subscribe";
    public static final String ORDER_LIST = "order_list";
    public static final String HOT_LIST = "hot_list";
    public static final String MY_SUBSCRIBED_LIST = "my_subscribed_list";
    public static final String UPDATE_NUM = "update_num";
    public static final String CHILD_COLUMNS = "child_columns";
    public static final String COLUMN_CONTENTS = "column_contents";

    /**
     * Told whether the subscribed sites published since the last visit.
     */
    public interface UpdateNumListener {
        void success();

        void dismiss();
    }

    /**
     * Asks how many contents the user's sites published since the time kept under "harvest_time"
     * (seconds); the listener hears success for some and dismiss for none, on the main thread.
     */
    public static void getUpdateNumData(Context context, Map<String, String> apiData, SharedPreferenceService preferences,
                                        final UpdateNumListener listener) {
        // When "harvest_time" has never been stored, "0" is sent, so the count covers contents
        // from time 0 on.
        String url = ConfigureUtils.getUrl(apiData, UPDATE_NUM) + "&time=" + preferences.get("harvest_time", "0");
        // No error handler is given, so the listener is called only when a response arrives.
        DataRequestUtil.getInstance(context).request(url, response -> {
            try {
                if (ConvertUtils.toInt(new JSONObject(response).optString("total")) > 0) {
                    listener.success();
                } else {
                    listener.dismiss();
                }
            } catch (JSONException e) {
                // A response that is not JSON counts the same as none published.
                listener.dismiss();
            }
        }, null);
    }

    /**
     * The sites ordered by the order_field parameter, largest first, paged by offset.
     */
    public static String getOrderList(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, ORDER_LIST, params);
    }

    /**
     * The platform's hot contents, most read first, paged by offset.
     */
    public static String getHotList(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, HOT_LIST, params);
    }

    /**
     * The newest content of each site the user subscribed to, with its unread count.
     */
    public static String getMySubscribedList(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, MY_SUBSCRIBED_LIST, params);
    }

    /**
     * The sites, filtered by the parameters (sort_id, type_id, except_site_id), paged by offset.
     */
    public static String getSubscribeIndex(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, SUBSCRIBE_INDEX, params);
    }

    /**
     * The sites the signed-in user subscribed to, paged by offset.
     */
    public static String getHarMySubscribe(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, MY_SUBSCRIBE, params);
    }

    /**
     * A site's columns (site_id), as a bare list.
     */
    public static String getSubscribeChildColumns(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, CHILD_COLUMNS, params);
    }

    /**
     * A site's column's contents (site_id, column_id), newest first, paged by offset.
     */
    public static String getColumnContents(Map<String, String> apiData, Map<String, String> params) {
        return ConfigureUtils.getUrl(apiData, COLUMN_CONTENTS, params);
    }
}
