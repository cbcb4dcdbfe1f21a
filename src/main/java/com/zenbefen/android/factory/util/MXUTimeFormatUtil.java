package com.zenbefen.android.factory.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Publish times as people read them.
 */
public class MXUTimeFormatUtil {

    /**
     * "刚刚", "n分钟前", "n小时前", "n天前" within a week, else the date. The time is seconds since
     * 1970 or "yyyy-MM-dd HH:mm[:ss]"; anything else comes back as it is.
     */
    public static String getChangeChengTime(String time) {
        if (Util.isEmpty(time)) {
            return "";
        }
        long millis;
        try {
            // Digits are seconds and are multiplied by 1000. parse stops after the minutes, so a
            // trailing ":ss" is accepted and ignored.
            millis = time.matches("\\d+") ? Long.parseLong(time) * 1000
                    : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time).getTime();
        } catch (ParseException e) {
            return time;
        }
        // Minutes are floored, and a time in the future gives a negative count, which reads "刚刚".
        long minutes = (System.currentTimeMillis() - millis) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            // For example, 3000 minutes gives "2天前".
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }
}
