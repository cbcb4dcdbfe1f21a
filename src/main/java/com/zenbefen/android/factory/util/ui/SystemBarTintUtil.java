package com.zenbefen.android.factory.util.ui;

import android.app.Activity;
import android.view.View;

/**
 * The status bar's look.
 */
public class SystemBarTintUtil {

    /**
     * Dark status bar icons, for screens with a light top.
     */
    public static void StatusBarDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // ORed in so the decor's other visibility flags stay. The flag acts from API 23.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
