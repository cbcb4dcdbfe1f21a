package com.zenbefen.android.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times as text.
 */
public class DataConvertUtil {

    /**
     * The time read and written back in the pattern ("" when it does not match it).
     */
    public static String formatTime(String time, String pattern) {
        // A new format per call, since SimpleDateFormat is not thread-safe.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // The round trip normalises the text. Parsing is lenient by default, so an
            // out-of-range day rolls into the next month, and text after a match is ignored.
            return format.format(format.parse(time));
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }

    public static String getNowTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * Whether the first time is later than the second; false when either does not match the
     * pattern.
     */
    public static boolean compareTime(String first, String second, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            // Equal times give false.
            return format.parse(first).after(format.parse(second));
        } catch (ParseException e) {
            return false;
        }
    }
}
