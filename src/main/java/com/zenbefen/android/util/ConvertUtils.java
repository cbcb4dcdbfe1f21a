package com.zenbefen.android.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Lenient conversions of the server's text values.
 */
public class ConvertUtils {

    /**
     * "1" and "true" (any case) are true, "0" and "false" are false; anything else gives the default.
     */
    public static boolean toBoolean(String value, boolean defValue) {
        if (value == null) {
            return defValue;
        }
        // Surrounding spaces are ignored, so " 1 " is true; "yes" or "" gives the default.
        String v = value.trim();
        if (v.equals("1") || v.equalsIgnoreCase("true")) {
            return true;
        }
        if (v.equals("0") || v.equalsIgnoreCase("false")) {
            return false;
        }
        return defValue;
    }

    public static boolean toBoolean(String value) {
        return toBoolean(value, false);
    }

    public static int toInt(String value, int defValue) {
        // Null, blank or out-of-range text gives the default, as do decimals such as "1.5".
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int toInt(String value) {
        return toInt(value, 0);
    }

    public static long toLong(String value, long defValue) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long toLong(String value) {
        return toLong(value, 0);
    }

    public static float toFloat(String value, float defValue) {
        try {
            // Also accepts forms such as "1e3" and "NaN".
            return Float.parseFloat(value.trim());
        } catch (Exception e) {
            return defValue;
        }
    }

    public static float toFloat(String value) {
        return toFloat(value, 0);
    }

    /**
     * The value rounded half up to the given number of decimals.
     */
    public static double round(double value, int scale) {
        // Double.toString keeps the shown digits, so round(2.675, 2) gives 2.68. new
        // BigDecimal(2.675) would give 2.67.
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static String toString(Object value) {
        // null gives "", not "null".
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * The first of the values that is not empty, or "" when all are.
     */
    public static String outFirstNotEmpty(String... values) {
        for (String value : values) {
            // null and "" are skipped, but " " counts as not empty. With no values the result is
            // "".
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return "";
    }
}
