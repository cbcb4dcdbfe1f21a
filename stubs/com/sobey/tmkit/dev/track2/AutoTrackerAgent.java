/*
 * Stand-in for the analytics SDK's click tracker, which no package registry serves: it only
 * records the clicks it is given, as the identifying text of each clicked view.
 */
package com.sobey.tmkit.dev.track2;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AutoTrackerAgent {
    /**
     * The recorded clicks, oldest first: a view's text, or its class name when it has none.
     */
    public static final List<String> clicks = new ArrayList<>();

    public static void onViewClick(View view) {
        clicks.add(view instanceof TextView ? ((TextView) view).getText().toString() : view.getClass().getName());
    }
}
