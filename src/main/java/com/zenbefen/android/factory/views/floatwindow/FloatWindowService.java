package com.zenbefen.android.factory.views.floatwindow;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating player's service, which keeps a video playing in a small window over other screens;
 * the floating window is a service that is not rebuilt here, and the detail screen stops it when
 * it comes back.
 */
public class FloatWindowService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Null refuses binding, so the service can only be started, not bound.
        return null;
    }
}
