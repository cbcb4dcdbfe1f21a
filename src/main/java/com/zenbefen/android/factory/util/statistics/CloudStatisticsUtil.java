/*
 * Turns a content bean and an event name into one statistics request and sends it through
 * DataRequestUtil with no response or error handler, so callers learn nothing of the outcome. The
 * short form sends no extra parameters.
 */
package com.zenbefen.android.factory.util.statistics;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what users do with contents to the statistics API (api_map "statistics"); the answer is
 * not used.
 */
public class CloudStatisticsUtil {

    public static void sendContent(Context context, CloudStatisticsShareBean bean, String event) {
        sendContent(context, bean, event, new HashMap<String, String>());
    }

    /**
     * Sends the event with the extra parameters.
     */
    public static void sendContent(Context context, CloudStatisticsShareBean bean, String event, Map<String, String> extra) {
        // A null bean sends nothing, so callers need not check for one.
        if (bean == null) {
            return;
        }
        // The extras go in first, so the event and the bean's fields replace any extra with the
        // same key; an extra "title" is replaced by bean.getTitle(). The caller's map is left
        // unchanged.
        Map<String, String> params = new HashMap<>(extra);
        params.put("event", event);
        params.put("id", bean.getId());
        params.put("content_id", bean.getContent_id());
        params.put("content_type", bean.getContent_type());
        params.put("module_id", bean.getModule_id());
        params.put("site_id", bean.getSite_id());
        params.put("column_id", bean.getColumn_id());
        params.put("title", bean.getTitle());
        DataRequestUtil.getInstance(context).request(ConfigureUtils.getUrl(ConfigureUtils.api_map, "statistics", params),
                null, null);
    }
}
