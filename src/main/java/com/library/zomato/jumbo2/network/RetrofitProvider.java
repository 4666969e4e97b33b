/*
 * Builds a Retrofit instance with a lenient Gson that also writes nulls, a base URL read from the
 * "jumbo_url" preference, and an OkHttp client with 60-second connect, read and write timeouts.
 * When the "should_use_gzip" preference is true (the default), the client also gets
 * GzipRequestInterceptor. That interceptor compresses each request body through StreamingGzipBody
 * into a buffer and sends it as a BufferedGzipBody. The constructor reads preferences through
 * JumboPreferenceManager, so it can only run once Jumbo.application is set.
 */
package com.library.zomato.jumbo2.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.library.zomato.jumbo2.Jumbo;
import com.library.zomato.jumbo2.pref.JumboPreferenceManager;
import com.library.zomato.jumbo2.pref.PreferenceSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {
    public Retrofit retrofit;
    public Gson gson;

    public RetrofitProvider(PreferenceSource preferenceSource) {
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        builder.setLenient();
        gson = builder.create();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(JumboPreferenceManager.getInstance().getPreferences().getString("jumbo_url", "https://analytics.example/"));
        // Retrofit asks converter factories in the order they were added, so
        // JNullOnEmptyConverterFactory gets the first say on each type, before Gson.
        retrofitBuilder.addConverterFactory(new JNullOnEmptyConverterFactory());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));

        OkHttpClient client;
        // stays null when setting the timeouts fails
        OkHttpClient.Builder okHttpClientBuilder = null;

        // Read once per construction, so a change to this preference takes effect only when a new
        // provider is built.
        boolean shouldUseGzip = JumboPreferenceManager.getInstance().getPreferences().getBoolean("should_use_gzip", true);

        if (shouldUseGzip) {
            OkHttpClient.Builder timeoutBuilder = new OkHttpClient.Builder();
            try {
                timeoutBuilder.connectTimeout(60, TimeUnit.SECONDS);
                timeoutBuilder.readTimeout(60, TimeUnit.SECONDS);
                timeoutBuilder.writeTimeout(60, TimeUnit.SECONDS);
                okHttpClientBuilder = timeoutBuilder;
            } catch (Throwable e) {
                Jumbo.logException(e);
            }
            okHttpClientBuilder.addInterceptor(new GzipRequestInterceptor());
            client = okHttpClientBuilder.build();
        } else {
            OkHttpClient.Builder timeoutBuilder = new OkHttpClient.Builder();
            try {
                timeoutBuilder.connectTimeout(60, TimeUnit.SECONDS);
                timeoutBuilder.readTimeout(60, TimeUnit.SECONDS);
                timeoutBuilder.writeTimeout(60, TimeUnit.SECONDS);
                okHttpClientBuilder = timeoutBuilder;
            } catch (Throwable e) {
                Jumbo.logException(e);
            }
            client = okHttpClientBuilder.build();
        }

        retrofitBuilder.client(client);
        retrofit = retrofitBuilder.build();
    }

    public final class GzipRequestInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // Requests with no body, or that already carry a Content-Encoding, pass through
            // unchanged, so nothing is compressed twice.
            if (originalRequest.body() == null || originalRequest.header("Content-Encoding") != null) {
                return chain.proceed(originalRequest);
            }

            Request.Builder builder = originalRequest.newBuilder();
            builder.header("Content-Encoding", "gzip");

            RequestBody streamingGzipBody = new StreamingGzipBody(originalRequest.body());
            // Compressing fully into a buffer first lets BufferedGzipBody report the exact
            // compressed length instead of -1.
            Buffer gzipBuffer = new Buffer();
            streamingGzipBody.writeTo(gzipBuffer);

            // Keeps the original HTTP method; only the body and the Content-Encoding header
            // change.
            builder.method(originalRequest.method(), new BufferedGzipBody(
                    (StreamingGzipBody) streamingGzipBody,
                    gzipBuffer
            ));

            return chain.proceed(builder.build());
        }
    }
}
