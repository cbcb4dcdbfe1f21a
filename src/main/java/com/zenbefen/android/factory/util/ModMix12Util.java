/*
 * Turns a Mix12Bean content item into the objects other screens use: a ListVideoBean for playback,
 * a formatted duration string, share Bundles, and a comment Bundle that carries a
 * CloudStatisticsShareBean. The methods are static and keep no state of their own; share links and
 * share text also depend on the global settings in ShareVariable and Variable. getShareBundle only
 * returns its Bundle, and the caller launches sharing with it. The goColumnShareBundle overloads
 * build a plainer Bundle and open the share screen themselves through Go2Util.
 */
package com.zenbefen.android.factory.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.CloudStatisticsShareBean;
import com.zenbefen.android.factory.bean.ListVideoBean;
import com.zenbefen.android.factory.bean.Mix12Bean;
import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.util.statistics.CloudContentType;
import com.zenbefen.android.factory.utils.ShareUtils;
import com.zenbefen.android.factory.variable.Variable;

public class ModMix12Util {

    /**
     * Copies the playable fields into a new ListVideoBean and keeps the caller's list position
     * with it. A video is marked vertical only when its info type is exactly "svideo"; any other
     * value, including null, gives a horizontal video.
     */
    public static ListVideoBean getVideoBean(Mix12Bean bean, int position) {
        ListVideoBean videoBean = new ListVideoBean();
        videoBean.setUrl(bean.getVideo());
        videoBean.setPosition(position);
        videoBean.setTitle(bean.getTitle());
        videoBean.setId(bean.getId());
        videoBean.setContent_url(bean.getContent_url());
        videoBean.setIsVertical(TextUtils.equals("svideo", bean.getVideoInfoType()));
        return videoBean;
    }

    /**
     * Prefers the server's preformatted duration. Otherwise it parses the raw duration as seconds,
     * so "90" gives "01:30". Text that does not parse, or a duration of zero, gives an empty
     * string instead of "00:00".
     */
    public static String getVideoDuration(Mix12Bean bean) {
        if (!TextUtils.isEmpty(bean.getFormat_duration())) {
            return bean.getFormat_duration();
        } else if (!TextUtils.isEmpty(bean.getDuration())) {
            float time = 0;
            try {
                time = Float.parseFloat(bean.getDuration());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (time != 0) {
                return getTimeBySecond(time);
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Splits the seconds into hours, minutes and seconds and drops any fraction. For example,
     * 3725.5 becomes h=1, leaving 125.5, then m=2, leaving 5.5, then s=5, giving "01:02:05". The
     * hour field appears only when h>0, so 125 gives "02:05". Minutes and seconds are always
     * zero-padded to at least two digits.
     */
    private static String getTimeBySecond(float time) {
        int h = 0;
        int m = 0;
        int s = 0;
        if (3600 <= time) {
            h = (int) (time / 3600f);
            time = time - h * 3600;
        }
        if (60 <= time) {
            m = (int) (time / 60f);
            time = time - m * 60;
        }
        if (0 <= time) {
            s = (int) time;
        }
        StringBuilder sb = new StringBuilder();
        if (h > 0) {
            if (h < 10) {
                sb.append("0").append(h).append(":");
            } else {
                sb.append(h).append(":");
            }
        }
        if (m < 10) {
            sb.append("0").append(m).append(":");
        } else {
            sb.append(m).append(":");
        }
        if (s < 10) {
            sb.append("0").append(s);
        } else {
            sb.append(s);
        }
        return sb.toString();
    }

    /**
     * Null-safe check: only module id "vod" counts as a video.
     */
    public static boolean isVideo(Mix12Bean bean) {
        if (bean == null)
            return false;
        return TextUtils.equals(bean.getModule_id(),"vod");
    }

    /**
     * Returns null when there is no bean or no title, so callers must handle a null Bundle. A
     * share link from ShareUtils is tried first, and only when a share URL prefix is configured.
     */
    public static Bundle getShareBundle(Mix12Bean bean) {
        if(bean == null || TextUtils.isEmpty(bean.getTitle())){
            return null;
        }
        String share_url = "";
        if (!TextUtils.isEmpty(ShareVariable.share_url_prefix)) {
            share_url = ShareUtils.getShareLink(bean.getModule_id(), bean.getId(), bean.getInfoId(), bean.getInfoType());
        }
        // Fallback when no prefixed link was built: start from the item's own content URL.
        if (Util.isEmpty(share_url)) {
            share_url = bean.getContent_url();
            // A module id other than vod, news or tuji leaves the unique id empty, but the
            // out-link parameters are still appended.
            if (!TextUtils.isEmpty(bean.getModule_id())) {
                String shareModuleUniqueid = "";
                if (TextUtils.equals(bean.getModule_id(), "vod")) {
                    shareModuleUniqueid = "vod/VideoDetail";
                } else if (TextUtils.equals(bean.getModule_id(), "news")) {
                    shareModuleUniqueid = "news/NewsDetail";
                } else if (TextUtils.equals(bean.getModule_id(), "tuji")) {
                    shareModuleUniqueid = "tuji/PhotosDetail";
                }
                // With no default link, the parameters are appended with & or ? depending on
                // whether the URL already has a query. For example, "a.html?b=1" for vod id 7
                // becomes "a.html?b=1&_hgOutLink=vod/VideoDetail&id=7".
                if (TextUtils.isEmpty(Variable.SHARE_Default_Link)) {
                    if (share_url.contains("?")) {
                        share_url = share_url + "&_hgOutLink=" + shareModuleUniqueid + "&id=" + bean.getId();
                    } else {
                        share_url = share_url + "?_hgOutLink=" + shareModuleUniqueid + "&id=" + bean.getId();
                    }
                } else {
                    // This branch matches on bundle id rather than module id. An unmatched bundle
                    // id leaves share_url as the plain content URL.
                    if (TextUtils.equals(bean.getBundle_id(), "vod")) {
                        share_url = Variable.SHARE_Default_Link + "pages/news/index.html?id=" + bean.getId();
                    } else if (TextUtils.equals(bean.getBundle_id(), "news")) {
                        share_url = Variable.SHARE_Default_Link + "pages/news/index.html?id=" + bean.getId();
                    } else if (TextUtils.equals(bean.getBundle_id(), "tuji")) {
                        share_url = Variable.SHARE_Default_Link + "pages/tuji/index.html?id=" + bean.getId();
                    }
                }
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        // The share text and title get the global brief prefix and title postfix. The picture URL
        // is sized from 640 by 480, each passed through Util.toDip.
        bundle.putString("content", Variable.briefPrefix + ShareUtils.getShareContent(bean.getBrief()));
        bundle.putString("title", bean.getTitle() + Variable.titlePostfix);
        bundle.putString("content_url", share_url);
        bundle.putString("pic_url", Util.getImageUrlByWidthHeight(bean.getImgUrl(), Util.toDip(640f), Util.toDip(480f)));
        bundle.putBoolean("showCopyLink", true);
        return bundle;
    }

    /**
     * Shares the item as it is: no link rewriting, prefix or postfix, and the picture comes
     * straight from the image URL. It returns silently when there is no bean or no title.
     */
    public static void goColumnShareBundle(Context context, String appMetrial, Mix12Bean bean) {
        if(bean == null || TextUtils.isEmpty(bean.getTitle())){
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putString("content", ShareUtils.getShareContent(bean.getBrief()));
        bundle.putString("content_url", bean.getContent_url());
        bundle.putString("title", bean.getTitle());
        bundle.putString("pic_url", bean.getImgUrl());
        bundle.putBoolean("showCopyLink", true);
        Go2Util.goShareActivity(context, appMetrial, bundle, null);
    }

    /**
     * Same as the overload above, except that it sends a local image resource id as "img_res"
     * instead of a picture URL.
     */
    public static void goColumnShareBundle(Context context, String appMetrial, Mix12Bean bean, int shareImage) {
        if(bean == null || TextUtils.isEmpty(bean.getTitle())){
            return ;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", bean.getId());
        bundle.putString("content", ShareUtils.getShareContent(bean.getBrief()));
        bundle.putString("content_url", bean.getContent_url());
        bundle.putString("title", bean.getTitle());
        bundle.putInt("img_res", shareImage);
        bundle.putBoolean("showCopyLink", true);
        Go2Util.goShareActivity(context, appMetrial, bundle, null);
    }

    /**
     * The bean must not be null, because its fields are read before any check. The statistics bean
     * is built from the same item so that comment actions can be counted against it.
     */
    public static Bundle getCommentBundle(Mix12Bean bean) {
        Bundle bundle = new Bundle();
        bundle.putString("cmid", bean.getId());
        bundle.putString("app_uniqueid", bean.getBundle_id());
        bundle.putString("mod_uniqueid", bean.getModule_id());
        bundle.putString("content_id", bean.getContent_fromid());
        bundle.putString("column_id", bean.getColumn_id());
        bundle.putString("column_name", bean.getColumn_name());
        bundle.putString("content_title", bean.getTitle());
        bundle.putString("third_type",bean.getInfoType());
        bundle.putSerializable("CloudStatisticsbean", getCloudStatiticsBean(bean));
        return bundle;
    }

    /**
     * Copies the identifying and column fields for cloud statistics and always tags the content
     * type as CloudContentType.content. It returns null for a null bean.
     */
    private static CloudStatisticsShareBean getCloudStatiticsBean(Mix12Bean bean) {
        CloudStatisticsShareBean shareBean = null;
        if (bean != null) {
            shareBean = new CloudStatisticsShareBean();
            shareBean.setSite_id(bean.getSite_id());
            shareBean.setBundle_id(bean.getBundle_id());
            shareBean.setColumn_id(bean.getColumn_id());
            shareBean.setColumn_name(bean.getColumn_name());
            shareBean.setContent_fromid(bean.getContent_fromid());
            shareBean.setContent_id(bean.getContent_id());
            shareBean.setPublish_time(bean.getPublish_time());
            shareBean.setTitle(bean.getTitle());
            shareBean.setModule_id(bean.getModule_id());
            shareBean.setContent_type(String.valueOf(CloudContentType.content));
            shareBean.setId(bean.getId());
        }
        return shareBean;
    }

}
