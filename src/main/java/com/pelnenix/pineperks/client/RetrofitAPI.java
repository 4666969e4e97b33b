/*
 * Builds one Retrofit client, with Gson conversion and OkHttp timeouts, and caches it for all
 * later callers.
 */
package com.pelnenix.pineperks.client;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitAPI {
    public static Retrofit instance;

    /**
     * The arguments are used only on the first call. For example, getClient(10, a) followed by
     * getClient(30, b) returns the client built with a 10-second timeout and base URL a.
     */
    public static Retrofit getClient(int timeOutInSec, String baseUrl) {
        if (instance == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            // The same number of seconds applies separately to connecting, reading and writing.
            builder2.connectTimeout(timeOutInSec, TimeUnit.SECONDS);
            builder2.readTimeout(timeOutInSec, TimeUnit.SECONDS);
            builder2.writeTimeout(timeOutInSec, TimeUnit.SECONDS);
            builder.client(new OkHttpClient(builder2));
            instance = builder.build();
        }
        return instance;
    }
}
