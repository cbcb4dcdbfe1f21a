/*
 * True for null or an empty map, so callers need only one check.
 */
package com.zenbefen.android.factory.ui.theme.util;

import java.util.Map;

/**
 * Map checks.
 */
public class MapUtils {

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
