/*
 * One OkHttp client, with 15-second connect and read timeouts, and one main-thread Handler are
 * shared by every request. get builds the request, queues it, and posts each outcome to the main
 * thread, so listeners never run on OkHttp's threads. A null listener simply drops its outcome.
 */
package com.zenbefen.android.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET requests through OkHttp off the main thread; the answer comes back on the main thread. A
 * successful HTTP status hands the body to the success listener, any other status hands the body to
 * the error listener, and a failed connection hands over the failure's message.
 */
public class HGLNet {
    public interface SuccessResponseListener {
        void successResponse(String response);
    }

    public interface ErrorResponseListener {
        void errorResponse(String error);
    }

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, final SuccessResponseListener success, final ErrorResponseListener error) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            // A URL that OkHttp rejects never reaches the network; its exception message goes to
            // the error listener on the main thread.
            deliver(error, e.getMessage());
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed connection or timeout passes on the exception's message, which can be
                // null.
                deliver(error, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread because reading blocks; a missing
                // body becomes "".
                final String body = response.body() == null ? "" : response.body().string();
                if (response.isSuccessful()) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (success != null) {
                                success.successResponse(body);
                            }
                        }
                    });
                } else {
                    // Example: a 404 passes the response body text to the error listener, not the
                    // status code.
                    deliver(error, body);
                }
            }
        });
    }

    private static void deliver(final ErrorResponseListener error, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    error.errorResponse(message);
                }
            }
        });
    }
}
