package com.zenbefen.android.factory.constants;

import com.zenbefen.android.factory.util.ConfigureUtils;

import java.util.Map;

/**
 * The subscription platform's API addresses, from the module's api settings.
 */
public class ModHarvestApi {
    public static final String SUBSCRIBE_INDEX = "subscribe_index";
    public static final String MY_SUBSCRIBE = "my_subscribe";
    public static final String SUBSCRIBE = "subscribe";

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
}
