/*
 * Builds a video item's statistics record and sends its page view, play time and collect events
 * through CloudStatisticsUtil; each send method takes a record of the kind getVodCloudBean builds.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.VodBean;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.util.statistics.CloudEvent;
import com.zenbefen.android.factory.util.statistics.CloudStatisticsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The media module's statistics.
 */
public class ModMixMediaUtil {

    /**
     * Copies the item's ids, site, bundle, module, column and title into a new record, with the
     * content type set to the text of CloudContentType.vod.
     */
    public static CloudStatisticsShareBean getVodCloudBean(VodBean bean) {
        CloudStatisticsShareBean shareBean = new CloudStatisticsShareBean();
        shareBean.setId(bean.getId());
        shareBean.setContent_id(bean.getContent_id());
        shareBean.setContent_fromid(bean.getContent_fromid());
        shareBean.setContent_type(String.valueOf(CloudContentType.vod));
        shareBean.setSite_id(bean.getSite_id());
        shareBean.setBundle_id(bean.getBundle_id());
        shareBean.setModule_id(bean.getModule_id());
        shareBean.setColumn_id(bean.getColumn_id());
        shareBean.setColumn_name(bean.getColumn_name());
        shareBean.setTitle(bean.getTitle());
        return shareBean;
    }

    /**
     * The item's page was shown.
     */
    public static void vodPageFinished(Context context, CloudStatisticsShareBean bean) {
        // A page view is sent as the click event, with no extra fields.
        CloudStatisticsUtil.sendContent(context, bean, String.valueOf(CloudEvent.click));
    }

    /**
     * How long the item was watched, in seconds.
     */
    public static void onVodStatisticAction(Context context, CloudStatisticsShareBean bean, String seconds) {
        // The duration goes as the extra field "duration", passed on as given, with the play
        // event.
        Map<String, String> extra = new HashMap<>();
        extra.put("duration", seconds);
        CloudStatisticsUtil.sendContent(context, bean, String.valueOf(CloudEvent.play), extra);
    }

    /**
     * Sends the collect event for the item, with no extra fields.
     */
    public static void vodCollectEvent(Context context, CloudStatisticsShareBean bean) {
        CloudStatisticsUtil.sendContent(context, bean, String.valueOf(CloudEvent.collect));
    }
}
