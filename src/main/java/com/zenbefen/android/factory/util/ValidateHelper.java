package com.zenbefen.android.factory.util;

import android.content.Context;
import android.text.TextUtils;

import com.zenbefen.android.factory.R;
import com.zenbefen.android.util.CustomToast;

import org.json.JSONObject;

/**
 * Checks a server answer for the server's error form, {"ErrorCode": ..., "ErrorText": ...}.
 */
public class ValidateHelper {

    /**
     * "success" for an answer that is not the error form, else the error's text (or a general
     * message when it has none).
     */
    public static String getHogeValidData(Context context, String response) {
        if (TextUtils.isEmpty(response)) {
            // A null or empty answer counts as a connection error.
            return context.getString(R.string.error_connection);
        }
        try {
            JSONObject json = new JSONObject(response);
            // The key's presence alone marks an error, whatever its value.
            if (json.has("ErrorCode")) {
                String text = json.optString("ErrorText");
                return TextUtils.isEmpty(text) ? context.getString(R.string.error_connection) : text;
            }
        } catch (Exception e) {
            // not an object: an array or plain text is data
        }
        return "success";
    }

    public static boolean isHogeValidData(Context context, String response, boolean showError) {
        String valid = getHogeValidData(context, response);
        // The check compares text, so the error text itself must never be "success".
        if (TextUtils.equals("success", valid)) {
            return true;
        }
        if (showError) {
            CustomToast.showToast(context, valid, 0);
        }
        return false;
    }

    /**
     * Like isHogeValidData, and an empty list or "null" is no data either.
     */
    public static boolean isValidData(Context context, String response, boolean showError) {
        // These are rejected before the error check and without a toast.
        if (response != null && (response.trim().equals("[]") || response.trim().equalsIgnoreCase("null"))) {
            return false;
        }
        return isHogeValidData(context, response, showError);
    }

    /**
     * Toasts the error a failed request came back with.
     */
    public static void showFailureError(Context context, String response) {
        String valid = getHogeValidData(context, response);
        // A failed request whose body looks like data still toasts the general message.
        CustomToast.showToast(context, TextUtils.equals("success", valid)
                ? context.getString(R.string.error_connection) : valid, 0);
    }
}
