package com.zenbefen.android.factory.util.fusion;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.bean.SubscribeBean;
import com.zenbefen.android.factory.constants.ModHarvestApi;
import com.zenbefen.android.factory.login.LoginUtil;
import com.zenbefen.android.factory.util.ConfigureUtils;
import com.zenbefen.android.factory.util.DataRequestUtil;
import com.zenbefen.android.factory.util.ValidateHelper;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;
import com.zenbefen.android.util.ConvertUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Subscribing to and unsubscribing from a site for the signed-in user.
 */
public class SubscribeActionUtil {
    public static final String EVENT_SIGN = "refresh_subscribe_sign";
    public static final String EVENT_ACTION = "action_refresh_subscribe_list";
    /**
     * The subscription state of the sites changed in this run, by site id.
     */
    public static final Map<String, Boolean> subscribeMap = new HashMap<>();

    /**
     * Toggles the site's subscription. The bundle holds sign (whose api settings name the subscribe
     * API), id (the site) and isSubsbried (its state now); subscribeNeedSendEvent false leaves the
     * change event to the caller. Without a signed-in user the login module opens instead.
     */
    public static void goSubscribe(final Context context, Bundle bundle, final ISubscribeCallback callback) {
        String sign = bundle.getString("sign");
        final String id = bundle.getString("id");
        // The bundle holds the current state, and the request asks for its opposite.
        final boolean newState = !bundle.getBoolean("isSubsbried");
        final boolean sendEvent = bundle.getBoolean("subscribeNeedSendEvent", true);
        // Checked before startSubscribe, so a login redirect calls no callback at all.
        if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            LoginUtil.getInstance(context).goLogin(sign, null);
            return;
        }
        callback.startSubscribe(newState);
        Map<String, String> params = new HashMap<>();
        params.put("site_id", id);
        // The server takes the wanted state as "1" or "0".
        params.put("is_subscribe", newState ? "1" : "0");
        // The sign's module data must hold api settings that name the subscribe API.
        String url = ConfigureUtils.getUrl(ConfigureUtils.toMap(ConfigureUtils.getModuleData(sign).get("api")),
                ModHarvestApi.SUBSCRIBE, params);
        DataRequestUtil.getInstance(context).request(url, response -> {
            if (!ValidateHelper.isHogeValidData(context, response, true)) {
                // Reports the unchanged state, so callers can put their view back.
                callback.subscribeError(!newState, id);
                return;
            }
            // Stored before the callback, so anything reading subscribeMap from subscribeSuccess
            // already sees the new state.
            subscribeMap.put(id, newState);
            // Lists loaded before this moment know they must reload.
            Variable.Mix12SubscribeRefreshTime = System.currentTimeMillis();
            callback.subscribeSuccess(newState, id);
            if (sendEvent) {
                // A fresh bundle, so the event carries only id, the new state and
                // isSubscribeFooterRefresh false.
                setSubscribeEvent(new Bundle(), false, newState, id);
            }
        }, error -> {
            ValidateHelper.showFailureError(context, error);
            callback.subscribeError(!newState, id);
        });
    }

    /**
     * Toggles the subscription of the site as the module (sign) sees it.
     */
    public static void goSubscribe(Context context, String sign, String className, SubscribeBean site,
                                   ISubscribeCallback callback) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", sign);
        bundle.putString("className", className);
        bundle.putString("id", site.getSite_id());
        // The site's stored is_subscribe becomes the current state that the toggle inverts.
        bundle.putBoolean("isSubsbried", ConvertUtils.toBoolean(site.getIs_subscribe()));
        goSubscribe(context, bundle, callback);
    }

    /**
     * Tells every screen that the site's subscription changed; the bundle carries id, isSubsbried and
     * isSubscribeFooterRefresh besides what the caller put in it.
     */
    public static void setSubscribeEvent(Bundle bundle, boolean isSubscribeFooterRefresh, boolean isSubscribe, String id) {
        // Overwrites any id or state the caller already put in the bundle.
        bundle.putString("id", id);
        bundle.putBoolean("isSubsbried", isSubscribe);
        bundle.putBoolean("isSubscribeFooterRefresh", isSubscribeFooterRefresh);
        EventUtil.getInstance().post(EVENT_SIGN, EVENT_ACTION, bundle);
    }
}
