package com.melrano.vidmax;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Builds the HTTP client for the more-apps API. Each request carries the app's package name in
 * the "X-App-Package" header, so the API can tell which app asks.
 */
public class ApiHeaders {

    public static OkHttpClient getClient(Context context) {
        final String packageName = context.getPackageName();
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request().newBuilder()
                        .header("X-App-Package", packageName)
                        .build();
                return chain.proceed(request);
            }
        });
        return builder.build();
    }
}
