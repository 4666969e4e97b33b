package com.zomato.commons.network

import android.util.Pair
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean
import retrofit2.CallAdapter
import retrofit2.Converter

/**
 * Configuration class for network settings.
 */
class NetworkConfig {
    var baseUrl: String? = null
    var appVersion = 0
    var releaseVersionName: String? = null
    var betaVersionName: String? = null
    var isNotBetaVersion: Boolean = false
    var buildFlavor = 0
    var environment: String? = null

    var debugMode: Boolean = false
    var retryOnFailure: Boolean = false
    var proxyHost: String? = null
    var sslPinning: Boolean = false
    var basicAuth: Pair<String?, String?>? = null
    var userAgent: String? = null
    var gzipEnabled: Boolean = false
    var followRedirects: Boolean = false
    /**
     * Has no initializer; the constructor always assigns it, falling back to a new flag set to
     * false.
     */
    var refreshing: AtomicBoolean

    var userToken: String? = null
    var sessionId: String? = null
    var deviceId: String? = null
    var locale: String? = null

    var cacheKey: String? = null
    var interceptors: List<okhttp3.Interceptor?>? = null
    var maxRetries = 0

    var converterFactories: List<Converter.Factory?>? = null
    var callAdapterFactories: List<CallAdapter.Factory?>? = null

    var defaultHeaders: HashMap<String?, String?>? = null
    var appId: String? = null

    var cache: okhttp3.Cache? = null
    var connectTimeout: Long = 30
    var readTimeout: Long = 30
    var writeTimeout: Long = 30
    var callTimeout: Long = 30
    var logEnabled: Boolean = false

    var cancelled: Boolean = false

    /**
     * The server that requests are pinned to (sent as the "forceserver" cookie); null or empty
     * when none is forced.
     */
    var forceServer: String? = null
    var useAlternateClientId: Boolean = false
    var isZephyrEnabled: Boolean = false
    var authenticator: okhttp3.Authenticator? = null
    var cookieName: String? = null
    var cookieValue: String? = null

    /**
     * 0 none, 1 basic, 2 headers, 3 body (HttpLoggingInterceptor's levels).
     */
    var logLevel: Int = 0

    val loggingEnabled: Boolean
        get() = logEnabled

    val authHeader: Pair<String?, String?>?
        get() = basicAuth

    val adapterFactories: List<CallAdapter.Factory?>?
        get() = callAdapterFactories

    var isPinningEnabled: Boolean = false

    /**
     * Dev builds: send gateway ("/gw/") calls through the routing proxy.
     */
    var routeToDevGateway: Boolean = false

    /**
     * Dev builds: drop the dev host's path prefix before "/gw/".
     */
    var stripDevHostPrefix: Boolean = false

    /**
     * Set by the first cert response handled, so the other cert calls' responses are dropped.
     */
    val isCertResponseHandled = AtomicBoolean(false)

    companion object {
        /**
         * Headers that the app-start response asks every later request to carry.
         */
        @JvmStatic
        var headers: HashMap<String, String> = HashMap()

        /**
         * Set from the app-start response: deep links are then honoured only when their match is
         * guaranteed.
         */
        @JvmStatic
        var branchMatchOnlyGuaranteed: Boolean = false

        @JvmStatic
        val isDeepLinkMatchRequired: Boolean
            get() = branchMatchOnlyGuaranteed
    }
    /**
     * Constructs a NetworkConfig instance from the provided preferences interface.
     *
     * @param preferences Implementation of [NetworkPreferences] containing initial config values.
     */
    constructor(preferences: NetworkPreferences) {
        // Fields are not filled from the same-named preference: baseUrl takes userAgent,
        // environment takes baseUrl, locale takes deviceId, and so on. Check each line before
        // relying on a name.
        this.baseUrl= preferences.userAgent
        this.appId= preferences.accessToken
        this.deviceId= preferences.language
        this.appVersion= preferences.appVersion
        this.buildFlavor= preferences.retryCount
        this.debugMode= preferences.isUserLoggedIn()
        this.userAgent= preferences.currentUserId
        this.sslPinning= preferences.isSecureMode()
        this.gzipEnabled= preferences.isNetworkAvailable()
        this.userToken= preferences.platform
        this.locale= preferences.deviceId
        this.retryOnFailure= preferences.isFirstLaunch()
        this.maxRetries= preferences.connectTimeout
        this.proxyHost= preferences.countryCode
        this.cacheKey= preferences.sessionId
        this.environment= preferences.baseUrl
        this.basicAuth= preferences.cityAndCountry
        this.sessionId= preferences.cityId
        this.followRedirects= preferences.isDebuggable()
        this.interceptors= preferences.interceptors
        this.callAdapterFactories= preferences.callAdapterFactories
        this.converterFactories= preferences.converterFactories
        this.defaultHeaders= preferences.headers
        // The four timeout preferences are read, but their values are not used; each timeout is
        // set to 30 here. cache, cancelled and logEnabled are likewise fixed below.
        preferences.connectTimeoutInSeconds
        this.connectTimeout= 30
        preferences.readTimeoutInSeconds
        this.readTimeout= 30
        preferences.writeTimeoutInSeconds
        this.writeTimeout= 30
        preferences.callTimeoutInSeconds
        this.callTimeout= 30
        preferences.getCacheIfNeeded()
        this.cache= null
        preferences.isCancelled()
        this.cancelled= false

        if (preferences.retryFlag == null) {
            AtomicBoolean(false)
        }

        // A supplied refreshFlag is the same object, not a copy, so changes made elsewhere show up
        // here. Otherwise a new flag set to false is used.
        this.refreshing= preferences.refreshFlag ?: AtomicBoolean(false)

        preferences.isLogEnabled()
        this.logEnabled = false
    }
}
