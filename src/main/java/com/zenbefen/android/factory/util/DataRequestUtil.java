package com.zenbefen.android.factory.util;

import android.content.Context;

import com.zenbefen.android.util.HGLNet;

/**
 * The modules' entry to the network: GET requests whose answers come back on the main thread.
 */
public class DataRequestUtil {
    private static DataRequestUtil instance;

    /**
     * There is one shared object, and context plays no part in it. Synchronizing keeps two threads
     * from making two.
     */
    public static synchronized DataRequestUtil getInstance(Context context) {
        if (instance == null) {
            instance = new DataRequestUtil();
        }
        return instance;
    }

    public void request(String url, HGLNet.SuccessResponseListener success, HGLNet.ErrorResponseListener error) {
        HGLNet.get(url, success, error);
    }
}
