/*
 * Declares what a network client reads its settings from and calls back into: implementations
 * supply values such as urls, headers, timeouts, the user agent and the token, and receive calls
 * such as onAppStart, onAppStop, refreshToken and clearUserData. The interface has no default
 * bodies, so every implementation provides each method.
 */
package com.zomato.commons.network;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Interceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * A kit's network settings and the hooks its client calls: urls, credentials, the user and
 * session, the client's extra interceptors and factories.
 */
public interface NetworkConfig2 {

    boolean isDebuggable();

    boolean isNetworkAvailable();

    int getRetryCount();

    void onAppStop();

    void onAppStart();

    HashMap<String, String> getHeaders();

    String getDeviceId();

    int getConnectTimeout();

    List<Interceptor> getInterceptors();

    String getUserAgent();

    String getAccessToken();

    boolean isSecureMode();

    String getCityAndCountry();

    String getBaseUrl();

    String getApiKey();

    String getPlatform();

    void setAuthToken(String token);

    void initialize();

    String getCurrentUserId();

    boolean isUserLoggedIn();

    void refreshToken();

    boolean isFirstLaunch();

    void flushLogs();

    String getLanguage();

    int getAppVersion();

    /**
     * The retry and refresh flags are AtomicBoolean objects rather than plain booleans, so callers
     * on different threads can test and flip one shared flag atomically, e.g. with compareAndSet.
     */
    AtomicBoolean getRetryFlag();

    AtomicBoolean getRefreshFlag();

    void clearUserData();

    Pair<String, String> getAuthHeader();

    String getCountryCode();

    String getSessionId();

    void scheduleRetry();

    List<CallAdapter.Factory> getCallAdapterFactories();

    List<Converter.Factory> getConverterFactories();

    void resetRefreshFlag();

    void setDebugMode(boolean debugMode);
}
