/*
 * Declares what a host supplies to a network setup: getters for urls, credentials, identity,
 * environment flags and client extensions; setters for the base url and the debug profiler switch;
 * and on... callbacks for session events such as logout, an unauthorized response and a refreshed
 * token. Every member is abstract, so an implementation supplies each one.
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
 * What a kit's network setup needs from its host: urls, credentials, the user and session,
 * the client's extra interceptors and factories, and the hooks for session events.
 */
public interface NetworkPreference {

    HashMap<String, String> getExtraHeaders();

    Pair<String, String> getCredentials();

    boolean isUserLoggedIn();

    String getBaseUrl();

    void setBaseUrl(String baseUrl);

    String getBaseUrlV2();

    String getDefaultBaseUrl();

    String getAccountsBaseUrl();

    String getAccessToken();

    String getUserAgent();

    /**
     * The token-refresh and logout flags come back as shared AtomicBoolean objects, so the setup
     * and the host see the same state and can change it atomically from different threads.
     */
    AtomicBoolean getTokenRefreshFlag();

    AtomicBoolean getLogoutFlag();

    List<Interceptor> getInterceptors();

    List<CallAdapter.Factory> getCallAdapterFactories();

    List<Converter.Factory> getConverterFactories();

    boolean isStagingEnvironment();

    int getAppVersion();

    String getAppType();

    String getDeviceId();

    int getUserId();

    int getCityId();

    String getLanguage();

    String getClientName();

    String getSourceName();

    boolean isTokenRefreshRequired();

    boolean isDebugBuild();

    boolean isDebugNetworkProfilerEnabled();

    void setDebugNetworkProfilerEnabled(boolean isDebugNetworkProfilerEnable);

    void onLogout();

    void onUnauthorized();

    void onTokenRefreshed();

    void onNetworkChanged();

    void onAppUpdateRequired();

    void clearSession();

    void refreshAccessToken();

    void resetCookies();
}
