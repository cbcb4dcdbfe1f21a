package com.zenbefen.android.factory.util.fusion;

/**
 * The course of a subscribe or unsubscribe action; the state is the one the site has after it.
 */
public interface ISubscribeCallback {
    void startSubscribe(boolean isSubscribe);

    void subscribeSuccess(boolean isSubscribe, String id);

    /**
     * On failure isSubscribe is the state the site keeps, the one from before the toggle.
     */
    void subscribeError(boolean isSubscribe, String id);
}
