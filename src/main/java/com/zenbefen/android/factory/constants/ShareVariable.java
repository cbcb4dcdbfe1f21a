package com.zenbefen.android.factory.constants;

/**
 * Share settings; BaseApplication fills them from the configuration.
 */
public class ShareVariable {
    /**
     * The address share links start with; empty when the app makes no share links of its own.
     */
    public static String share_url_prefix = "";
}
