package com.zenbefen.android.factory.mvvm.model.api;

import com.zenbefen.android.factory.variable.Variable;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Adds the app's common request parameter, the user's access_token, where a request lacks it.
 */
public class HttpParamInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        HttpUrl url = chain.request().url();
        // A token already in the URL is kept as it is, never replaced or added twice.
        if (url.queryParameter("access_token") == null) {
            url = url.newBuilder().addQueryParameter("access_token", Variable.SETTING_USER_TOKEN).build();
        }
        // The request is always rebuilt; only its URL can differ from the original.
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
