/*
 * Declares the settings a network client is built from: urls, identity, timeouts, a cache, client
 * extensions, and shared retry and refresh flags. Most members are abstract. The last four have
 * default bodies, so implementations need not override them; three of those store staging-server
 * settings in BasePreferencesManager under fixed keys.
 */
package com.zomato.commons.network;

import android.util.Pair;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Cache;
import okhttp3.Interceptor;
import retrofit2.CallAdapter;
import retrofit2.Converter;

/**
 * The host's settings that a {@link NetworkConfig} is built from.
 */
public interface NetworkPreferences {

    String getBaseUrl();

    String getUserAgent();

    String getAccessToken();

    String getLanguage();

    int getAppVersion();

    int getRetryCount();

    boolean isUserLoggedIn();

    String getCurrentUserId();

    boolean isSecureMode();

    boolean isNetworkAvailable();

    String getPlatform();

    String getDeviceId();

    boolean isFirstLaunch();

    int getConnectTimeout();

    String getCountryCode();

    String getSessionId();

    Pair<String, String> getCityAndCountry();

    String getCityId();

    boolean isDebuggable();

    List<Interceptor> getInterceptors();

    List<CallAdapter.Factory> getCallAdapterFactories();

    List<Converter.Factory> getConverterFactories();

    HashMap<String, String> getHeaders();

    /**
     * The four timeout getters return long values in seconds, one each for connect, read, write
     * and the whole call.
     */
    long getConnectTimeoutInSeconds();

    long getReadTimeoutInSeconds();

    long getWriteTimeoutInSeconds();

    long getCallTimeoutInSeconds();

    Cache getCacheIfNeeded();

    boolean isCancelled();

    AtomicBoolean getRetryFlag();

    AtomicBoolean getRefreshFlag();

    boolean isLogEnabled();

    /**
     * Told when the debug override changed the network version; nothing by default.
     */
    default void onNetworkVersionChanged() {
    }

    default String getStagingServer() {
        // Reads the "staging_server" key that setStagingServer writes, falling back to the empty
        // string when the key was never written.
        return com.zomato.commons.helpers.BasePreferencesManager.getString("staging_server", "");
    }

    default void setStagingServer(String stagingServer) {
        // Writes under the same key that getStagingServer reads, so a later call replaces the
        // earlier value.
        com.zomato.commons.helpers.BasePreferencesManager.putString("staging_server", stagingServer);
    }

    default void setServerChanged(boolean serverChanged) {
        // Writes the flag under "server_changed"; each call overwrites the value stored before.
        com.zomato.commons.helpers.BasePreferencesManager.putBoolean("server_changed", serverChanged);
    }
}
