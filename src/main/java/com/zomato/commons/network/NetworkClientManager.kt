/*
 * Builds OkHttp clients for each tag, keeps them in three maps and sends requests through them.
 * initialize assembles a tag's client from NetworkConfigHolder settings: timeouts, cookie,
 * optional Zephyr client-certificate TLS and interceptors. It then calls configureEngine to attach
 * a Cronet engine or OkHttp-side pinning, stores the results in pinnedClients and
 * nonPinnedClients, and stores a lighter buildClient variant in defaultClients. executeRequest and
 * the getters only read those maps, so a tag must be initialized before they are used. The logging
 * interceptor, the HTTP cache, callMetrics and the object lock are shared across the clients built
 * here.
 */
package com.zomato.commons.network

import android.os.Build

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.net.cronet.okhttptransport.CronetInterceptor
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.NetworkEngineVariant
import com.zomato.commons.common.CommonLogger
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.cronet.CronetEngineRegistry
import com.zomato.commons.network.cronet.addMetrics
import com.zomato.commons.network.interceptors.BrotliInterceptor
import com.zomato.commons.network.interceptors.CurlLoggerInterceptor
import com.zomato.commons.network.interceptors.NetworkTagInterceptor
import com.zomato.commons.network.interceptors.OkHttpPinningInterceptor
import com.zomato.commons.network.interceptors.RenewTokenInterceptor
import com.zomato.commons.network.interceptors.RetryInterceptor
import com.zomato.commons.network.models.CallMetric
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.perftrack.PerfTrackApiFailureInterceptor
import com.zomato.commons.perftrack.PerfTrackMetricsListener

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.KeyManager
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLException
import javax.net.ssl.X509TrustManager

import okhttp3.Cache
import okhttp3.CertificatePinner
import okhttp3.Cookie
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.TlsVersion
import okhttp3.logging.HttpLoggingInterceptor

import org.chromium.net.CronetEngine
import org.chromium.net.ExperimentalCronetEngine

object NetworkClientManager {
    var logger: CommonLogger? = null
    /**
     * Set by initialize to the tag being initialized. configureEngine creates a
     * PerfTrackMetricsListener only when this is non-null, and it labels the listener with this
     * tag rather than its own argument.
     */
    var currentTag: String? = null
    /**
     * Handed to MetricListener.factory by buildClient and initialize, so call metrics for every
     * tag collect in this one map.
     */
    var callMetrics: HashMap<String, CallMetric>
    /**
     * Read only while a Zephyr-enabled tag is initialized. If it is still null then, that client
     * keeps OkHttp's default TLS setup.
     */
    var zephyrSslConfig: ZephyrSslData? = null
    /**
     * One instance is added to every client whose tag has logging enabled, so configureLogging for
     * one tag also changes the level of clients built earlier.
     */
    val loggingInterceptor: HttpLoggingInterceptor
    val nonPinnedClients: HashMap<String, OkHttpClient>
    val pinnedClients: HashMap<String, OkHttpClient>
    val defaultClients: HashMap<String, OkHttpClient>
    /**
     * Created lazily by setHttpCache under the object lock and then reused by every later builder.
     */
    private var httpCache: Cache? = null

    fun configureEngine(
        builder: OkHttpClient.Builder,
        tag: String,
        invokedByRetrofit: Boolean
    ) {
        // Zephyr tags keep the socket factory set in initialize and get neither a Cronet engine
        // nor pinning.
        if (NetworkConfigHolder.tagConfig(tag).isZephyrEnabled) return
        flushLogs(tag)
        val plugListener = currentTag?.let {
            PerfTrackMetricsListener(it, logger)
        }

        // Example: with pinning on, API 28 and a call from initialize, the first branch builds a
        // pinning engine. For the same tag from buildClient (invokedByRetrofit true), the second
        // branch takes the registry's nonPinningEngine. On API 21 neither branch applies and the
        // engine is null.
        val cronetEngine: CronetEngine? = when {
            NetworkClientManager.isPinningEnabled(tag) && isCronetSupported() && !invokedByRetrofit -> {
                val cronetEngineRegistry = CronetEngineRegistry.forTag(tag)
                // On any failure here the state is logged and the result is false, so the engine
                // stays null and the OkHttp pinning path below is taken instead.
                val isPinningEngineInitialized = try {
                    val context = AppContextProvider.appContext!!
                    cronetEngineRegistry.init(
                        AppContextProvider.appContext!!,
                        "pinning"
                    )
                    // The engine is built with QUIC and Brotli enabled and stored on the tag's
                    // registry, which the check after the try reads back.
                    cronetEngineRegistry.pinningEngine = CronetEngine.Builder(context)
                        .enableQuic(true)
                        .enableBrotli(true)
                        .build()
                    CronetEngineRegistry.logEngineState(
                        tag,
                        true,
                        null,
                        NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                    )
                    true
                } catch (e: Exception) {
                    CronetEngineRegistry.logEngineState(
                        tag,
                        false,
                        e.message,
                        NetworkEngineVariant.CRONET_ENGINE_WITH_PINNING
                    )
                    NetworkConfigHolder.networkConfig?.logAndPrintException(
                        e
                    )
                    false
                }
                if (isPinningEngineInitialized) CronetEngineRegistry.forTag(tag).pinningEngine
                else null
            }

            isCronetSupported() ->
                CronetEngineRegistry.forTag(tag).nonPinningEngine

            else -> null
        }

        // The Cronet interceptor is appended after every interceptor already on the builder, so
        // all of them see the call before Cronet handles it.
        cronetEngine?.let {
            (cronetEngine as? ExperimentalCronetEngine)?.addMetrics(plugListener)
            builder.addInterceptor(CronetInterceptor.newBuilder(it).build(plugListener, tag))
        } ?: run {
            // Without a Cronet engine, clients from buildClient and tags with pinning off get no
            // engine or pinning changes at all.
            if (invokedByRetrofit || !NetworkClientManager.isPinningEnabled(tag)) {
                return
            }

            // A CertificatePinner with no pins is set. The engine choice is then reported as
            // OKHTTP_ENGINE_WITH_PINNING, and OkHttpPinningInterceptor is appended for the tag.
            val tagCertificatePinner: CertificatePinner = CertificatePinner.Builder().build()
            builder.certificatePinner(tagCertificatePinner)
            PinningHelper.getPinningEventBuilder(tag, EventName.PINNING_SUCCESS)
                .apply {
                    networkEngineVariant = NetworkEngineVariant.OKHTTP_ENGINE_WITH_PINNING
                    Jumbo.sendCertPinningEvent(this.build(), null)
                }
            builder.addInterceptor(OkHttpPinningInterceptor(tag))
        }
    }

    /**
     * Builds a client with the tag's timeouts, logging, Brotli and optional retry, plus the
     * caller's interceptors. It adds no cookie, authenticator, token renewal or tag interceptors.
     * Passing true to configureEngine means a pinning engine and OkHttp pinning are never set up
     * here.
     */
    fun buildClient(
        tag: String,
        interceptors: List<Interceptor>?
    ): OkHttpClient {
        var builder = OkHttpClient.Builder()
        // A missing network config turns connection-failure retries off. Retry count and delay
        // below default to 0 in the same way.
        builder.retryOnConnectionFailure(NetworkConfigHolder.networkConfig?.shouldRetryOnConnectionFailure() ?: false)
        builder.connectTimeout(
            NetworkConfigHolder.tagConfig(tag).connectTimeout,
            TimeUnit.SECONDS
        )
        builder.readTimeout(
            NetworkConfigHolder.tagConfig(tag).readTimeout,
            TimeUnit.SECONDS
        )
        builder.writeTimeout(
            NetworkConfigHolder.tagConfig(tag).writeTimeout,
            TimeUnit.SECONDS
        )
        builder.callTimeout(
            NetworkConfigHolder.tagConfig(tag).callTimeout,
            TimeUnit.SECONDS
        )
        configureLogging(tag, builder)
        builder.addNetworkInterceptor(PerfTrackApiFailureInterceptor(tag, logger))
        builder.addInterceptor(BrotliInterceptor())
        if (NetworkConfigHolder.networkConfig?.isRetryInterceptorEnabled() == true) builder.addInterceptor(
            RetryInterceptor(
                NetworkConfigHolder.networkConfig?.getRetryCount() ?: 0L,
                NetworkConfigHolder.networkConfig?.getRetryDelay() ?: 0L
            )
        )
        // Caller interceptors are added in list order, after Brotli and retry and before any
        // Cronet interceptor.
        if (interceptors != null) {
            val it = interceptors.iterator()
            while (it.hasNext()) {
                builder.addInterceptor(it.next())
            }
        }
        configureEngine(builder, tag, true)
        builder.eventListenerFactory(MetricListener.factory(callMetrics))
        // If the shared cache cannot be set up, the client is still built, just without a cache.
        setHttpCache(builder)
        return builder.build()
    }

    @Throws(IOException::class)
    fun executeRequest(
        request: Request, tag: String
    ): Response? {
        var response: Response? = null
        var outgoingRequest = request
        // The tag's auth header value replaces Authorization only for enabled tags whose URL
        // contains "zdev". A null value leaves the request unchanged.
        if (NetworkConfigHolder.isTagEnabled(tag) && request.url.toString().contains("zdev")) NetworkConfigHolder.tagConfig(
            tag
        ).authHeader?.second?.let {
            outgoingRequest = request.newBuilder().header("Authorization", it).build()
        }

        if (isPinningEnabled(tag)) {
            try {
                // An uninitialized tag makes the !! throw inside the try, so it is logged and
                // rethrown as a non-SSL exception.
                return FirebasePerfOkHttpClient.execute(pinnedClients[tag]!!.newCall(outgoingRequest))
            } catch (e: Exception) {
                // On an SSL failure the host is reported to PinningHelper and the tag's Retrofit
                // client is reset, then the request is retried once.
                if (e is SSLException) {
                    PinningHelper.onPinningFailure(
                        tag,
                        outgoingRequest.url.host
                    )
                    RetrofitHelper.resetClient(tag)
                    // getDefaultClient returns pinnedClients[tag] when one is registered. If this
                    // retry throws, that exception leaves the method without the logging below.
                    response = FirebasePerfOkHttpClient.execute(getDefaultClient(tag).newCall(outgoingRequest))
                }
                NetworkConfigHolder.networkConfig?.logAndPrintException(
                    e
                )
                if (e !is SSLException) throw e
            }
        } else {
            // Pinning off: the non-pinned client is used directly, and an uninitialized tag throws
            // from the !!.
            return FirebasePerfOkHttpClient.execute(nonPinnedClients[tag]!!.newCall(outgoingRequest))
        }
        return response
    }

    /**
     * If PinningHelper reports reinitialization, this waits a fixed 200 ms and clears the flag
     * before looking up the maps. It does not check whether the work has finished.
     */
    fun getClient(tag: String, pinned: Boolean): OkHttpClient {
        val isReinitializing = PinningHelper.isReinitializing
        if (isReinitializing.get()) {
            // Waiting for reinitialization
            Thread.sleep(200)
            isReinitializing.set(false)
        }
        if (pinned && pinnedClients.containsKey(tag)) {
            return pinnedClients[tag]!!
        }
        if (!pinned && nonPinnedClients.containsKey(tag)) {
            return nonPinnedClients[tag]!!
        }
        // Example: getClient("api", true) on an unregistered tag throws with the message "api has
        // not been initialized for creating Pinning Client".
        val exceptionString = if (pinned) " has not been initialized for creating Pinning Client"
        else " has not been initialized for creating Non-Pinning Client"
        throw RetrofitHelper.TagInitializeException(tag + exceptionString)
    }

    fun getNonPinnedClient(tag: String): OkHttpClient = getClient(tag, false)

    /**
     * The tag's plain client (no pinning, tag interceptors or token renewal).
     */
    fun getThirdPartyClient(tag: String): OkHttpClient = defaultClients[tag] ?: buildClient(tag, null)

    /**
     * Returns the pinned client when present. Otherwise it sends a TagInitializeException event
     * with the known tags and falls through to getClient, which throws unless the tag is
     * registered during its wait.
     */
    fun getDefaultClient(tag: String): OkHttpClient {
        if (pinnedClients.containsKey(tag)) {
            return pinnedClients[tag]!!
        }
        Jumbo.sendEvent(EventRecord.EventRecordBuilder().apply {
            eventName = "TagInitializeException"
            this.payload = BaseGsonParser.toJson(NetworkConfigHolder.tags, tag)
        }.build())
        return getClient(tag, true)
    }

    /**
     * Example: tag "api" reads preference "pinning_tag_enabledapi". A missing key counts as
     * enabled.
     */
    fun isPinningEnabled(tag: String): Boolean = BasePreferencesManager.getBoolean("pinning_tag_enabled$tag", true)

    /**
     * Levels 0 to 3 map to NONE, BASIC, HEADERS and BODY. Any other value keeps the shared
     * interceptor's previous level, but the interceptor is still added.
     */
    fun configureLogging(
        tag: String,
        builder: OkHttpClient.Builder
    ) {
        if (NetworkConfigHolder.tagConfig(tag).loggingEnabled) {
            when (NetworkConfigHolder.tagConfig(tag).logLevel) {
                0 -> loggingInterceptor.level =
                    HttpLoggingInterceptor.Level.NONE

                1 -> loggingInterceptor.level =
                    HttpLoggingInterceptor.Level.BASIC

                2 -> loggingInterceptor.level =
                    HttpLoggingInterceptor.Level.HEADERS

                3 -> loggingInterceptor.level =
                    HttpLoggingInterceptor.Level.BODY
            }
            builder.addInterceptor(loggingInterceptor)
        }
    }

    /**
     * Cronet requires API 23 (M) or higher. A null network config counts as Cronet not disabled.
     */
    fun isCronetSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && (NetworkConfigHolder.networkConfig?.isCronetDisabled() != true)

    /**
     * Flushes the shared logger, whatever tag is passed.
     */
    fun flushLogs(tag: String) {
        logger?.flush()
    }

    /**
     * A null appContext throws inside the try and is only logged, leaving the builder without a
     * cache.
     */
    fun setHttpCache(builder: OkHttpClient.Builder) {
        try {
            val cacheDir = AppContextProvider.appContext!!.cacheDir
            if (cacheDir != null) {
                val cacheFile = File(
                    cacheDir,
                    "ConsumerHttpResponseCache"
                )
                val cache = synchronized(this) {
                    // The cache is capped at 10 * 1024 * 1024 = 10,485,760 bytes in
                    // cacheDir/ConsumerHttpResponseCache. The lock ensures that concurrent callers
                    // all get the single instance.
                    httpCache ?: Cache(cacheFile, 10 * 1024 * 1024.toLong()).also { httpCache = it }
                }
                builder.cache(cache)
            }
        } catch (e: Exception) {
            NetworkConfigHolder.networkConfig?.logAndPrintException(e)
        }
    }

    /**
     * Registers two clients for the tag, and a default client the first time the tag is seen.
     */
    fun initialize(tag: String) {
        // Set first, so that configureEngine below labels its metrics listener with this tag.
        currentTag = tag
        var builder = OkHttpClient.Builder()

        builder.retryOnConnectionFailure(NetworkConfigHolder.networkConfig?.shouldRetryOnConnectionFailure() ?: false)
        builder.connectTimeout(
            NetworkConfigHolder.tagConfig(tag).connectTimeout,
            TimeUnit.SECONDS
        )
        builder.readTimeout(
            NetworkConfigHolder.tagConfig(tag).readTimeout,
            TimeUnit.SECONDS
        )
        builder.writeTimeout(
            NetworkConfigHolder.tagConfig(tag).writeTimeout,
            TimeUnit.SECONDS
        )
        builder.callTimeout(
            NetworkConfigHolder.tagConfig(tag).callTimeout,
            TimeUnit.SECONDS
        )
        NetworkConfigHolder.tagConfig(tag).authenticator?.let { builder.authenticator(it) }

        configureLogging(tag, builder)

        // If either the cookie name or the value is null, the cookie is null and SingleCookieJar
        // receives null.
        if (NetworkConfigHolder.hasCookie(tag)) {
            val cookie = NetworkConfigHolder.tagConfig(tag).cookieName?.let { name ->
                NetworkConfigHolder.tagConfig(tag).cookieValue?.let { value ->
                    Cookie.Builder().apply {
                        secure()
                        path("/")
                        name(name)
                        value(value)
                    }.build()
                }
            }
            builder.cookieJar(SingleCookieJar(cookie))
        }

        val clients = ArrayList<OkHttpClient>()

        // The TLS 1.2 context combines the Zephyr key manager for the client certificate with the
        // Zephyr trust manager. The same trust manager instance is passed to OkHttp alongside the
        // socket factory.
        if (NetworkConfigHolder.tagConfig(tag).isZephyrEnabled) {
            zephyrSslConfig?.let { config ->
                val keyManager = ZephyrKeyManager(config)

                val trustManagers = arrayOf<X509TrustManager>(
                    ZephyrTrustManager(config)
                )

                val sslContext = SSLContext.getInstance(
                    TlsVersion.TLS_1_2.javaName
                )
                sslContext.init(arrayOf<KeyManager?>(keyManager), trustManagers, null)
                val socketFactory = sslContext.socketFactory

                val trustManager = trustManagers[0]

                builder.sslSocketFactory(socketFactory, trustManager)
            }
        }
        builder.addNetworkInterceptor(PerfTrackApiFailureInterceptor(tag, logger))
        // Application interceptors run in the order added: token renewal, the config's token
        // renewer, tag tagging, tag interceptors, curl logging, Brotli, retry, then any Cronet
        // interceptor. The object lock is shared with setHttpCache.
        synchronized(this) {
            builder.addInterceptor(RenewTokenInterceptor())
            NetworkConfigHolder.networkConfig?.getTokenRenewInterceptor(tag)?.let {
                builder.addInterceptor(it)
            }
            builder.addInterceptor(NetworkTagInterceptor(tag))
            val networkInterceptors = NetworkConfigHolder.tagConfig(tag).interceptors
            if (!networkInterceptors.isNullOrEmpty()) {
                for (networkInterceptor in networkInterceptors) {
                    // A null entry in the tag's interceptor list throws here.
                    builder.addInterceptor(networkInterceptor!!)
                }
            }
            if (NetworkConfigHolder.networkConfig?.isCurlLoggingEnabled() == true) {
                EventRecord.EventRecordBuilder().apply {
                    eventName = CurlLoggerInterceptor.LOG_TAG
                    payload = "CURL_LOGGIN_ENABLED"
                    send()
                }
                builder.addInterceptor(CurlLoggerInterceptor(tag))
            }
            builder.addInterceptor(BrotliInterceptor())
            if (NetworkConfigHolder.networkConfig?.isRetryInterceptorEnabled() == true) builder.addInterceptor(
                RetryInterceptor(
                    NetworkConfigHolder.networkConfig?.getRetryCount() ?: 0L,
                    NetworkConfigHolder.networkConfig?.getRetryDelay() ?: 0L
                )
            )
            configureEngine(builder, tag, false)
        }

        flushLogs(tag)
        // This first build has no metrics listener or cache. newBuilder copies its setup, so the
        // second client differs only by those two additions.
        var client = builder.build()
        builder = client.newBuilder()

        flushLogs(tag)
        builder.eventListenerFactory(MetricListener.factory(callMetrics))
        setHttpCache(builder)
        clients.add(builder.build())
        clients.add(client)

        // The client with metrics and cache goes to pinnedClients, and the copy without them goes
        // to nonPinnedClients. Both share the same engine and pinning setup.
        pinnedClients[tag] = clients[0]
        nonPinnedClients[tag] = clients[1]

        // Only the first initialize of a tag builds a default client. Re-initializing replaces the
        // other two maps but keeps the old default client.
        if (!defaultClients.containsKey(tag)) {
            val client = buildClient(tag, null)
            defaultClients[tag] = client
        }
    }

    init {
        // The initial capacity is 50. The map grows past that as needed.
        callMetrics = HashMap(50)
        loggingInterceptor = HttpLoggingInterceptor()
        nonPinnedClients = HashMap()
        pinnedClients = HashMap()
        defaultClients = HashMap()
    }
}
