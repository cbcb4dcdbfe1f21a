/*
 * Runs once per process start: stores itself as the shared instance, initialises ConfigureUtils,
 * creates the local store, then copies screen metrics and configured text and colour into static
 * fields of Variable and ShareVariable for the rest of the app to read.
 */
package com.zenbefen.android.factory.base;

import android.app.Application;
import android.util.DisplayMetrics;

import com.zenbefen.android.factory.constants.ShareVariable;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.variable.Variable;

import net.tsz.afinal.db.FinalDb;

import java.util.Map;

/**
 * The app: loads the configuration, opens the local database and puts the screen size and the
 * configured settings into Variable.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    private FinalDb fdb;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance works for code run from the rest of onCreate; it returns null
        // before onCreate.
        instance = this;
        // Kept ahead of every config_map read below.
        ConfigureUtils.init(this);
        fdb = FinalDb.create(this, "zenbefen.db");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        Variable.WIDTH = metrics.widthPixels;
        Variable.DESITY = metrics.density;
        Map<String, String> config = ConfigureUtils.config_map;
        Variable.MAIN_COLOR = ConfigureUtils.getMultiColor(config, "main_color", "#ef4850");
        // The default comes from the manifest's label resource, so the label must be a string
        // resource; a literal label leaves labelRes at 0 and getString then throws.
        Variable.APP_NAME = ConfigureUtils.getMultiValue(config, "app_name", getString(getApplicationInfo().labelRes));
        Variable.CITY_NAME = ConfigureUtils.getMultiValue(config, "city_name", "");
        Variable.SHARE_Default_Link = ConfigureUtils.getMultiValue(config, "share_default_link", "");
        Variable.briefPrefix = ConfigureUtils.getMultiValue(config, "brief_prefix", "");
        Variable.titlePostfix = ConfigureUtils.getMultiValue(config, "title_postfix", "");
        Variable.subscribe_button_title = ConfigureUtils.getMultiValue(config, "subscribe_button_title", "订阅");
        Variable.subscribed_button_title = ConfigureUtils.getMultiValue(config, "subscribed_button_title", "已订阅");
        // Reset to empty at each launch rather than read from configuration.
        Variable.SETTING_USER_TOKEN = "";
        ShareVariable.share_url_prefix = ConfigureUtils.getMultiValue(config, "share_url_prefix", "");
    }

    public FinalDb getFinalDb() {
        return fdb;
    }
}
