/*
 * Builds and caches Retrofit instances per tag and creates service interfaces from them.
 * initializeClients must run for a tag first: it builds one Retrofit on the tag's default client,
 * one on the non-pinned client and one on the third-party client, and stores each in its own map.
 * createRetrofitService then picks the pinned or non-pinned Retrofit by the tag's pinning setting;
 * a missing entry logs an event and throws TagInitializeException. resetClient and
 * reinitClientsReflectively change the pinned instances after setup.
 */
package com.zomato.commons.network.retrofit

import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventName
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.jumbo2.tables.ReInitClientMechanism
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkClientManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.certificatePinning.PinningHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import javax.net.ssl.X509TrustManager
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import okhttp3.internal.tls.CertificateChainCleaner
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {
    /**
     * Renames this delegated property's getter so it doesn't share a JVM name with
     * getRetrofitCallbackExecutor(); the executor is built on first use and shared by every
     * ExecutorCallAdapterFactory created here.
     */
    @get:JvmName("getRetrofitCallbackExecutorValue")
    private val retrofitCallbackExecutor by lazy {
        MainThreadExecutor()
    }
    /**
     * Retrofit on each tag's default client from NetworkClientManager, read when pinning is
     * enabled for the tag.
     */
    private val retrofitsByTag = HashMap<String, Retrofit>()

    fun getRetrofitCallbackExecutor(): MainThreadExecutor = retrofitCallbackExecutor
    /**
     * Retrofit on each tag's non-pinned client, used when pinning is disabled for the tag.
     */
    private val normalClientRetrofits = HashMap<String, Retrofit>()
    /**
     * Retrofit on each tag's third-party client; createThirdPartyClientService reads only the CHAT
     * entry.
     */
    private val thirdPartyRetrofits = HashMap<String, Retrofit>()
    private val callbackRetrofits = HashMap<String, Retrofit>()

    fun getCallbackRetrofits(): HashMap<String, Retrofit> = callbackRetrofits

    /**
     * The pinned Retrofit of each tag.
     */
    val stringPinningRetrofitHashMap: HashMap<String, Retrofit>
        get() = retrofitsByTag

    /**
     * Builds the tag's clients again and replaces its pinned Retrofit.
     */
    fun resetClient(tag: String) {
        // Rebuilds the tag's clients before reading the default client, so the new Retrofit uses
        // the fresh one; the non-pinned and third-party Retrofits keep the clients they were built
        // with.
        NetworkClientManager.initialize(tag)
        retrofitsByTag[tag] = buildRetrofit(NetworkClientManager.getDefaultClient(tag), tag)
    }

    fun <S> createRetrofitService(serviceClass: Class<S>, tag: String): S {
        // The pinned map is read only when pinning is on; otherwise the non-pinned map is read,
        // which throws the same way when the tag is absent.
        return if (NetworkClientManager.isPinningEnabled(tag)) {
            retrofitsByTag[tag]?.run { create(serviceClass) } ?: run {
                // Logs the configured tags and the missing tag before throwing, so the event is
                // recorded even if the caller catches the exception.
                Jumbo.logEvent(
                    EventRecord.EventRecordBuilder().apply {
                        eventName = "TagInitializeException"
                        eventValue = BaseGsonParser.toJson(NetworkConfigHolder.tags, tag)
                    }.build()
                )
                throw TagInitializeException("$tag has not been initialized for creating Retrofit Service")
            }
        } else {
            createNormalClientService(serviceClass = serviceClass, tag = tag)
        }
    }

    /**
     * createService, createApiService, getService and createApi all delegate unchanged to
     * createRetrofitService.
     */
    fun <S> createService(serviceClass: Class<S>, tag: String): S = createRetrofitService(serviceClass, tag)

    fun <S> createApiService(serviceClass: Class<S>, tag: String): S = createRetrofitService(serviceClass, tag)

    fun <S> getService(serviceClass: Class<S>, tag: String): S = createRetrofitService(serviceClass, tag)

    fun <S> createApi(serviceClass: Class<S>, tag: String): S = createRetrofitService(serviceClass, tag)

    fun<T> createNormalClientService(serviceClass: Class<T>, tag: String): T {
        return if (normalClientRetrofits.containsKey(tag)){
            normalClientRetrofits[tag]!!.create(serviceClass)
        } else {
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "TagInitializeException"
                    eventValue = BaseGsonParser.toJson(NetworkConfigHolder.tags, tag)
                }.build()
            )
            throw TagInitializeException("$tag has not been initialized for creating Normal Client Service")
        }
    }

    @Throws(NoSuchFieldException::class, IllegalAccessException::class)
    fun reinitClientsReflectively(tag: String) {
        // Walks every pinned Retrofit, not only the given tag's, and through reflection replaces
        // the certificatePinner field of its OkHttpClient with a newly built pinner that has no
        // pins; the tag is used only in the logged metric.
        retrofitsByTag.forEach {
            val okhttpClient = it.value.callFactory() as? OkHttpClient
            val certificatePinnerField = okhttpClient?.javaClass?.getDeclaredField("certificatePinner")
            certificatePinnerField?.isAccessible = true

            val trustManager = okhttpClient?.x509TrustManager
            val newCertPinner = CertificatePinner.Builder().build()
            val pinnerField = newCertPinner.javaClass.getDeclaredField("b")
            pinnerField.isAccessible = true
            pinnerField.set(newCertPinner, CertificateChainCleaner.get(trustManager as X509TrustManager))

            certificatePinnerField?.set(okhttpClient, newCertPinner)
        }
        Jumbo.logSslPinningMetrics(PinningHelper.newEvent(tag, EventName.RE_INIT_CLIENT_SUCCESS).apply {
            reInitClientMechanism = ReInitClientMechanism.REFLECTION_INIT
        }.build(), null)
    }

    fun initializeClients(tag: String) {
        // Only logs when the tag is already in either the pinned or the non-pinned map, so
        // repeated calls don't rebuild clients; resetClient is the way to replace the pinned one.
        if (!retrofitsByTag.containsKey(tag) && !normalClientRetrofits.containsKey(tag)) {
            NetworkClientManager.initialize(tag)
            val retrofit = buildRetrofit(NetworkClientManager.getDefaultClient(tag), tag)
            val nonPinnedClient = NetworkClientManager.getNonPinnedClient(tag)
            // Same setup as buildRetrofit, but empty bodies are converted to null first
            val normalClientRetrofit = Retrofit.Builder().apply {
                // baseUrl is set only when the tag has a name; without one, Retrofit's build()
                // throws because a base URL is required.
                NetworkConfigHolder.getNameForTag(tag)?.let { baseUrl(it) }
                // Added first so it sees every response body before the config and Gson
                // converters; Retrofit uses the first converter factory that handles a type, which
                // leaves Gson as the fallback.
                addConverterFactory(NullOnEmptyConverterFactory())
                NetworkConfigHolder.getConfig(tag).converterFactories?.forEach { converterFactory ->
                    addConverterFactory(converterFactory)
                }
                addConverterFactory(
                    GsonConverterFactory.create(
                        BaseGsonParser.createGson(
                            AdapterFactoryTypes.NETWORK,
                            tag
                        )
                    )
                )
                NetworkConfigHolder.communicator?.takeIf { it.shouldUseCallbackExecutor() }?.also {
                    // The executor factory is registered ahead of the LiveData factory and the
                    // config's adapter factories, so it gets the first chance at each return type.
                    addCallAdapterFactory(ExecutorCallAdapterFactory(tag, retrofitCallbackExecutor))
                }
                addCallAdapterFactory(LiveDataCallAdapterFactory(tag))
                NetworkConfigHolder.getConfig(tag).adapterFactories?.forEach { extraCallback ->
                    addCallAdapterFactory(extraCallback)
                }
                callFactory(nonPinnedClient)
            }.build()
            retrofitsByTag[tag] = retrofit
            normalClientRetrofits[tag] = normalClientRetrofit
            // Built only once per tag, with no config converters or custom call adapters, just
            // empty-body handling and Gson.
            if (!thirdPartyRetrofits.containsKey(tag)) {
                val client = NetworkClientManager.getThirdPartyClient(tag)
                val thirdPartyRetrofit = Retrofit.Builder()
                    .apply {
                        NetworkConfigHolder.getNameForTag(tag)?.let {
                            baseUrl(it)
                        }
                        addConverterFactory(NullOnEmptyConverterFactory())
                        addConverterFactory(
                            GsonConverterFactory.create(
                                BaseGsonParser.createGson(
                                    AdapterFactoryTypes.NETWORK,
                                    tag
                                )
                            )
                        )
                        callFactory(client)
                    }.build()
                thirdPartyRetrofits[tag] = thirdPartyRetrofit
            }
        } else {
            NetworkConfigHolder.communicator?.log("$tag is already initialized")
        }
    }

    /**
     * Builds a Retrofit for the given client with the tag's base URL, config converters, Gson
     * fallback and call adapters; unlike the non-pinned one it has no empty-body converter.
     */
    fun buildRetrofit(client: OkHttpClient, tag: String): Retrofit {
        return Retrofit.Builder().apply {
            NetworkConfigHolder.getNameForTag(tag)?.let { baseUrl(it) }
            NetworkConfigHolder.getConfig(tag).converterFactories?.forEach { converterFactory ->
                addConverterFactory(converterFactory)
            }
            addConverterFactory(
                GsonConverterFactory.create(
                    BaseGsonParser.createGson(
                        AdapterFactoryTypes.NETWORK,
                        tag
                    )
                )
            )
            NetworkConfigHolder.communicator?.takeIf { it.shouldUseCallbackExecutor() }?.also {
                addCallAdapterFactory(ExecutorCallAdapterFactory(tag, retrofitCallbackExecutor))
            }
            addCallAdapterFactory(LiveDataCallAdapterFactory(tag))
            NetworkConfigHolder.getConfig(tag).adapterFactories?.forEach { extraCallback ->
                addCallAdapterFactory(extraCallback)
            }
            callFactory(client)
        }.build()
    }

    fun<T> createThirdPartyClientService(serviceClass: Class<T>): T {
        // Always reads the CHAT tag, so initializeClients("CHAT") must have run first; otherwise
        // it logs and throws TagInitializeException.
        return if (thirdPartyRetrofits.containsKey("CHAT")) {
            thirdPartyRetrofits["CHAT"]!!.create(serviceClass)
        } else {
            Jumbo.logEvent(
                EventRecord.EventRecordBuilder().apply {
                    eventName = "TagInitializeException"
                    eventValue = BaseGsonParser.toJson(NetworkConfigHolder.tags, "CHAT")
                }.build()
            )
            throw TagInitializeException("CHAT has not been initialized for creating Third Party Client Service")
        }
    }

    /**
     * Unchecked, so callers of the create methods need not declare it.
     */
    class TagInitializeException(message: String): RuntimeException(message)

}
