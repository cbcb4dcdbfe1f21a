/*
 * Stand-in for the analytics SDK's event counter, which no package registry serves: it only records
 * the events it is given.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    /**
     * The recorded event ids, oldest first.
     */
    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId) {
        events.add(eventId);
    }
}
