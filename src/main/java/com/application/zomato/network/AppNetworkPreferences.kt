/*
 * Answers the network kit's questions from stored preferences, build flags and the device locale.
 * Most values are computed on each call rather than cached. The build's debuggable flag drives
 * several answers: the staging server override, secure mode and logging. Timeouts share one 30
 * second value, retries are fixed at 3, and no extra interceptors, adapters, converters or cache
 * are added. The retry and refresh flags are single objects created with the instance, so every
 * caller flips the same state.
 */
package com.application.zomato.network

import android.content.pm.ApplicationInfo
import android.util.Pair
import com.application.zomato.app.CommonLib
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.utils.NetworkUtils
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Cache
import okhttp3.Interceptor
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * The app's network settings, read from the stored preferences; one instance is held by
 * ZomatoApp.networkPreferences for the whole process.
 */
class AppNetworkPreferences : NetworkPreferences {

    // Held once, so every reader shares the same flags.
    private val retryFlag = AtomicBoolean(false)
    private val refreshFlag = AtomicBoolean(false)

    /**
     * A staging server stored on a debug build replaces the production base URL.
     */
    override fun getBaseUrl(): String {
        // On a debuggable build, an empty staging server still falls back to the default; on a
        // release build, a stored staging server is ignored.
        val stagingServer = getStagingServer()
        return if (!stagingServer.isNullOrEmpty() && isDebuggable()) stagingServer else DEFAULT_BASE_URL
    }

    override fun setAccessUUID(accessUUID: String?) {
        // Stored under "access_uuid", where later readers of that key find it.
        BasePreferencesManager.putString("access_uuid", accessUUID)
    }

    /**
     * The stored server settings no longer match, so the next start picks them up afresh.
     */
    override fun onNetworkVersionChanged() {
        // Only marks the change; the stored settings are re-read later, not here.
        setServerChanged(true)
    }

    /**
     * The JVM's http.agent property, or an empty string when it is unset.
     */
    override fun getUserAgent(): String = System.getProperty("http.agent") ?: ""

    override fun getAccessToken(): String = BasePreferencesManager.getAuthToken()

    override fun getLanguage(): String = Locale.getDefault().language

    override fun getAppVersion(): Int = NetworkConstants.apiVersion

    override fun getRetryCount(): Int = 3

    override fun isUserLoggedIn(): Boolean = CommonLib.isLoggedIn()

    override fun getCurrentUserId(): String = BasePreferencesManager.getUserId().toString()

    override fun isSecureMode(): Boolean = !isDebuggable()

    override fun isNetworkAvailable(): Boolean = NetworkUtils.isNetworkAvailable()

    override fun getPlatform(): String = "android"

    override fun getDeviceId(): String = BasePreferencesManager.getString("app_id", "")

    /**
     * The run counter defaults to 0 when missing, so a fresh install and its first counted run
     * both report a first launch.
     */
    override fun isFirstLaunch(): Boolean = BasePreferencesManager.getInt("app_runs", 0) <= 1

    /**
     * The same 30 second timeout, narrowed to Int.
     */
    override fun getConnectTimeout(): Int = TIMEOUT_SECONDS.toInt()

    override fun getCountryCode(): String = Locale.getDefault().country

    override fun getSessionId(): String = JumboPreferenceManager.getSessionId()

    /**
     * Both parts are strings: the stored city id and the country id from the network utilities.
     */
    override fun getCityAndCountry(): Pair<String, String> =
        Pair(getCityId(), NetworkUtils.getCountryId().toString())

    override fun getCityId(): String = BasePreferencesManager.getCityId().toString()

    /**
     * True only when the FLAG_DEBUGGABLE bit is set on the running app's ApplicationInfo.
     */
    override fun isDebuggable(): Boolean =
        (ResourceUtils.getContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    /**
     * A new empty list on each call, so a caller that adds to it changes no later result.
     */
    override fun getInterceptors(): MutableList<Interceptor> = mutableListOf()

    override fun getCallAdapterFactories(): MutableList<CallAdapter.Factory> = mutableListOf()

    override fun getConverterFactories(): MutableList<Converter.Factory> = mutableListOf()

    /**
     * The headers the app-start response asked every request to carry.
     */
    override fun getHeaders(): HashMap<String, String> = NetworkConfig.headers

    override fun getConnectTimeoutInSeconds(): Long = TIMEOUT_SECONDS

    override fun getReadTimeoutInSeconds(): Long = TIMEOUT_SECONDS

    override fun getWriteTimeoutInSeconds(): Long = TIMEOUT_SECONDS

    override fun getCallTimeoutInSeconds(): Long = TIMEOUT_SECONDS

    /**
     * No HTTP cache is configured.
     */
    override fun getCacheIfNeeded(): Cache? = null

    override fun isCancelled(): Boolean = false

    override fun getRetryFlag(): AtomicBoolean = retryFlag

    override fun getRefreshFlag(): AtomicBoolean = refreshFlag

    /**
     * Logging follows the build type and is on only for debuggable builds.
     */
    override fun isLogEnabled(): Boolean = isDebuggable()

    companion object {
        const val DEFAULT_BASE_URL = "https://api.foodapp.example/"
        private const val TIMEOUT_SECONDS = 30L
    }
}
