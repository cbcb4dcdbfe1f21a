package com.zenbefen.android.factory.views.comp;

import android.content.Context;

import java.util.Map;

/**
 * Makes the components a module's settings choose.
 */
public class CompUtil {

    public static CompColumnBarBaseOfTabLayout getColumnBarOfTabLayout(Context context, Map<String, String> moduleData) {
        CompColumnBarBaseOfTabLayout bar = new CompColumnBarBaseOfTabLayout(context);
        bar.setModuleData(moduleData);
        return bar;
    }
}
