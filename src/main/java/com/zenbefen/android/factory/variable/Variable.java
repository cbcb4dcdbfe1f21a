package com.zenbefen.android.factory.variable;

import android.content.Intent;
import android.graphics.Color;

/**
 * The app's run-time settings; BaseApplication fills them from the screen and the configuration.
 */
public class Variable {
    /**
     * Defaults until BaseApplication fills in the screen's width in pixels and its density.
     */
    public static int WIDTH = 720;
    public static float DESITY = 2;
    public static int MAIN_COLOR = Color.parseColor("#ef4850");
    /**
     * Items per page of the paged lists.
     */
    public static int DEFAULT_COUNT = 20;
    /**
     * The signed-in user's token; empty when nobody is signed in.
     */
    public static String SETTING_USER_TOKEN = "";
    public static String CITY_NAME = "";
    public static String LOCATION_CITY_NAME = "";
    public static String APP_NAME = "";
    public static String SHARE_Default_Link = "";
    public static String briefPrefix = "";
    public static String titlePostfix = "";
    /**
     * Texts of the subscribe button before and after subscribing, as Harvest6BaseHolder shows
     * them.
     */
    public static String subscribe_button_title = "订阅";
    public static String subscribed_button_title = "已订阅";
    /**
     * When a subscription last changed; lists compare it with their own load time to reload.
     */
    public static long Mix12SubscribeRefreshTime = 0;
    public static final int REQUEST_MEDIA_PROJECTION = 1001;
    public static Intent CAPTUREINTENT;
    public static int CAPTURERESULT;
}
