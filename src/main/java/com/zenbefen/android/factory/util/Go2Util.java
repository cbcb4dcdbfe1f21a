package com.zenbefen.android.factory.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.zenbefen.android.factory.MainActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Navigation by outlink, "sign/Page?k=v": a module's main screen when the page is empty, else the
 * page's activity com.zenbefen.android.factory.&lt;Page&gt;Activity. Either gets the sign and the
 * parameters as extras. Links with a scheme (http, ...) go to the system.
 */
public class Go2Util {
    /**
     * A page name becomes a class in this package: page "NewsDetail" opens
     * com.zenbefen.android.factory.NewsDetailActivity.
     */
    private static final String ACTIVITY_PACKAGE = "com.zenbefen.android.factory.";
    public static final String SHARE_SIGN = "share";
    public static final String COMMENT_SIGN = "comment";
    public static final String LIVE_INTERACTIVE_SIGN = "liveinteractive";

    public static String join(String sign, String page, Map<String, String> params) {
        // A null sign gives a link starting with "/page".
        StringBuilder link = new StringBuilder(sign == null ? "" : sign);
        if (!TextUtils.isEmpty(page)) {
            link.append('/').append(page);
        }
        if (params != null && !params.isEmpty()) {
            // The first parameter takes "?" and the rest take "&". Keys and values are encoded so
            // an "&" or "=" inside them does not split a pair: join("news", "Detail", {id: "5"})
            // gives "news/Detail?id=5".
            char separator = '?';
            for (Map.Entry<String, String> param : params.entrySet()) {
                link.append(separator).append(Uri.encode(param.getKey())).append('=')
                        .append(Uri.encode(param.getValue() == null ? "" : param.getValue()));
                separator = '&';
            }
        }
        return link.toString();
    }

    /**
     * Opens the item's own outlink, or the link when the item has none.
     */
    public static void goTo(Context context, String link, String outlink, String title, Bundle bundle) {
        // The item's own outlink takes precedence over the built link.
        String target = TextUtils.isEmpty(outlink) ? link : outlink;
        if (TextUtils.isEmpty(target)) {
            return;
        }
        Intent intent;
        // "://" marks a link for the system. The title extra is added only for in-app targets.
        if (target.contains("://")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
        } else {
            intent = outlinkIntent(context, target);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
        }
        if (bundle != null) {
            // The bundle is added last, so its keys replace link parameters of the same name.
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * Opens a content of a module by its id (with its title and content_fromid), or the content's
     * own outlink when it has one.
     */
    public static void goContent(Context context, String moduleId, String id, String title, String contentFromid,
                                 String outlink) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("title", title);
        params.put("content_fromid", contentFromid);
        // The empty page sends the content to the module's main screen.
        goTo(context, join(moduleId, "", params), outlink, "", null);
    }

    /**
     * The intent an outlink "sign/Page?k=v" stands for.
     */
    public static Intent outlinkIntent(Context context, String outlink) {
        String path = outlink;
        String query = null;
        // Only the first "?" splits, so any later "?" stays part of the query.
        int q = outlink.indexOf('?');
        if (q >= 0) {
            path = outlink.substring(0, q);
            query = outlink.substring(q + 1);
        }
        int slash = path.indexOf('/');
        String sign = slash < 0 ? path : path.substring(0, slash);
        String page = slash < 0 ? "" : path.substring(slash + 1);
        Intent intent = new Intent();
        if (TextUtils.isEmpty(page)) {
            intent.setClass(context, MainActivity.class);
        } else {
            // The class is not checked here; a page with no such activity fails when the intent is
            // started.
            intent.setClassName(context, ACTIVITY_PACKAGE + page + "Activity");
        }
        intent.putExtra("sign", sign);
        if (query != null) {
            // The raw query is kept as well as the single extras.
            intent.putExtra("mxu_param", query);
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs with no "=" or an empty key are skipped. The value keeps everything after
                // the first "=": "a=b=c" gives a = "b=c".
                if (eq > 0) {
                    // Decoding undoes the encoding that join applied.
                    intent.putExtra(Uri.decode(pair.substring(0, eq)), Uri.decode(pair.substring(eq + 1)));
                }
            }
        }
        return intent;
    }

    /**
     * Opens the page's activity of the module directly, with the bundle and the parameters as
     * extras.
     */
    public static void startDetailActivity(Context context, String sign, String page, Map<String, String> params,
                                           Bundle bundle) {
        Intent intent = outlinkIntent(context, join(sign, page, params));
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * Opens the share module ("share") with the bundle and the map as extras; moduleSign names the
     * module whose content is shared.
     */
    public static void goShareActivity(Context context, String moduleSign, Bundle bundle, Map<String, String> map) {
        Intent intent = outlinkIntent(context, join(SHARE_SIGN, "", map));
        // moduleSign is set after the link parameters, so it replaces a map entry of that name;
        // the bundle, added last, can replace it again.
        intent.putExtra("moduleSign", moduleSign);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    /**
     * Opens the live interaction module ("liveinteractive") with the parameters, or the outlink when
     * there is one; moduleSign names the module the live channel belongs to.
     */
    public static void goLiveInteractive(Context context, String moduleSign, Map<String, String> params, Bundle bundle,
                                         String outlink) {
        Bundle extras = bundle == null ? new Bundle() : bundle;
        // The caller's own bundle, when given, gets moduleSign written into it.
        extras.putString("moduleSign", moduleSign);
        goTo(context, join(LIVE_INTERACTIVE_SIGN, "", params), outlink, "", extras);
    }

    /**
     * Opens the comment module ("comment") for the content in the bundle; showInput opens it at
     * the input box.
     */
    public static void goToComment(Context context, String moduleSign, boolean showInput, Bundle bundle) {
        // "comment" has no page, so this opens MainActivity with sign "comment".
        Intent intent = outlinkIntent(context, COMMENT_SIGN);
        intent.putExtra("moduleSign", moduleSign);
        intent.putExtra("showInput", showInput);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a context that is not an activity requires a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
