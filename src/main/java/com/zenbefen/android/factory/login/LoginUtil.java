package com.zenbefen.android.factory.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.util.Go2Util;
import com.zenbefen.android.factory.variable.Variable;
import com.zenbefen.android.library.EventUtil;

/**
 * Sign-in, which the login module (opened by its sign, "login") does; a signed-in user's token is
 * Variable.SETTING_USER_TOKEN. The login module reports by the events AUTHORITY_LOGIN_SUCCESS and
 * AUTHORITY_PRMS_FAIL, which registered screens receive.
 */
public class LoginUtil {
    public static final String LOGIN_SIGN = "login";
    private final Context context;

    private LoginUtil(Context context) {
        this.context = context;
    }

    public static LoginUtil getInstance(Context context) {
        // A new instance on every call. register and unregister still go to the one shared
        // EventUtil.
        return new LoginUtil(context);
    }

    /**
     * The screen receives the login events.
     */
    public void register(Object screen) {
        // The screen must be unregistered again, or EventUtil keeps receiving events for it.
        EventUtil.getInstance().register(screen);
    }

    public void unregister(Object screen) {
        EventUtil.getInstance().unregister(screen);
    }

    /**
     * Opens the comment module at its input box for a signed-in user, else the login module.
     */
    public static void goLoginComment(Context context, String sign, Bundle bundle) {
        // An empty token counts as signed out.
        if (TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            getInstance(context).goLogin(sign, null);
        } else {
            Go2Util.goToComment(context, sign, true, bundle);
        }
    }

    public void goLogin(String sign, ILoginListener listener) {
        goLogin(sign, null, listener);
    }

    /**
     * Tells the listener at once when the user is signed in, else opens the login module.
     */
    public void goLogin(String sign, String className, ILoginListener listener) {
        if (!TextUtils.isEmpty(Variable.SETTING_USER_TOKEN)) {
            if (listener != null) {
                // Called synchronously, before goLogin returns.
                listener.onLoginSuccess(context);
            }
            return;
        }
        // The listener is not called on this path. The result arrives as the login events, and
        // only registered screens hear them.
        Go2Util.goTo(context, Go2Util.join(LOGIN_SIGN, "", null), "", "", null);
    }
}
