package com.zenbefen.android.factory.utils;

import android.text.TextUtils;

import com.zenbefen.android.factory.constants.ShareVariable;

/**
 * Share links and texts.
 */
public class ShareUtils {
    private static final int MAX_CONTENT = 100;

    /**
     * prefix + module + "/" + id, with info_id and info_type when given.
     */
    public static String getShareLink(String moduleId, String id, String infoId, String infoType) {
        StringBuilder link = new StringBuilder(ShareVariable.share_url_prefix).append(moduleId).append('/').append(id);
        if (!TextUtils.isEmpty(infoId)) {
            // info_type is added only after an info_id, e.g. prefix +
            // "5/12?info_id=3&info_type=2".
            link.append("?info_id=").append(infoId);
            if (!TextUtils.isEmpty(infoType)) {
                link.append("&info_type=").append(infoType);
            }
        }
        return link.toString();
    }

    /**
     * The brief as share text: at most 100 characters.
     */
    public static String getShareContent(String brief) {
        if (brief == null) {
            return "";
        }
        // A longer brief keeps 100 characters plus "…", so the result can be 101 characters.
        return brief.length() > MAX_CONTENT ? brief.substring(0, MAX_CONTENT) + "…" : brief;
    }
}
