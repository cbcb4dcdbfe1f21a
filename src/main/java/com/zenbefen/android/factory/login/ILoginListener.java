package com.zenbefen.android.factory.login;

import android.content.Context;

/**
 * Told when the user is signed in.
 */
public interface ILoginListener {
    /**
     * Called at once when the user is already signed in.
     */
    void onLoginSuccess(Context context);
}
