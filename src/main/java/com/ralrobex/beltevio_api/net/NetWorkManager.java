/*
 * Lazily builds one shared Retrofit client and one ApiService from it, both under the class lock,
 * so concurrent first calls create only one of each. getRequest goes through getRetrofit, which
 * reads the base URL only at build time; refreshBaseUrl drops both so that the next getRequest
 * rebuilds them against the current setting. Every call through the client passes
 * CommonParamInterceptor, which only changes requests to api.php.
 */
package com.ralrobex.beltevio_api.net;

import android.text.TextUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.core2.AppConstants;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit client of the backend. Its base URL is AppSettings.baseUrlOverride when set (the
 * environment switch in the settings), else AppSettings.baseUrl; refreshBaseUrl rebuilds it.
 */
public class NetWorkManager {

    /**
     * Null until first use and again after refreshBaseUrl; an ApiService obtained earlier keeps
     * the client it was created from.
     */
    private static Retrofit retrofit;
    private static ApiService request;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamInterceptor())
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static synchronized ApiService getRequest() {
        if (request == null) {
            request = getRetrofit().create(ApiService.class);
        }
        return request;
    }

    /**
     * Only clears the cached instances; nothing is rebuilt until the next getRetrofit or
     * getRequest call, which then reads getBaseUrl afresh.
     */
    public static synchronized void refreshBaseUrl() {
        retrofit = null;
        request = null;
    }

    public static String getBaseUrl() {
        String url = TextUtils.isEmpty(AppConstants.AppSettings.baseUrlOverride) ? AppConstants.AppSettings.baseUrl : AppConstants.AppSettings.baseUrlOverride;
        // Retrofit rejects a base URL whose path does not end in a slash, so one is appended when
        // it is missing, and a value already ending in one is returned unchanged.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Adds the common parameters to each backend call and signs the query plus form fields.
     * Other requests through this client (reports, downloads) build their own URLs.
     */
    static class CommonParamInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();
            // Requests to any other path pass through untouched, with neither common parameters
            // nor signature.
            if (!original.url().encodedPath().endsWith("/api.php")) {
                return chain.proceed(original);
            }
            HttpUrl.Builder builder = original.url().newBuilder();
            ApiHelper.addCommonParam(builder);
            HttpUrl url = builder.build();
            // The signature covers the query after the common parameters are added, plus any form
            // fields; a form field with the same name as a query parameter overwrites it in this
            // map, and a repeated query name keeps only its first value.
            Map<String, Object> sigMap = new HashMap<>();
            for (String name : url.queryParameterNames()) {
                sigMap.put(name, url.queryParameter(name));
            }
            if (original.body() instanceof FormBody) {
                FormBody body = (FormBody) original.body();
                for (int i = 0; i < body.size(); i++) {
                    sigMap.put(body.name(i), body.value(i));
                }
            }
            // sig is added after the map is built, so it never covers itself; the request body is
            // sent unchanged.
            builder.addQueryParameter("sig", ApiHelper.getSig(sigMap));
            return chain.proceed(original.newBuilder().url(builder.build()).build());
        }
    }
}
