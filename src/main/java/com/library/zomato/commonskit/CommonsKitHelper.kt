/*
 * Gives access to JSON conversion, Retrofit service creation and network configuration values
 * under the fixed "Zomato" configuration key, so callers never pass that key themselves. Most
 * members first call checkCommunicator, which throws while NetworkConfigHolder.communicator is
 * null, so that holder must be set up before use. getUserId, getAppVersion, getAppVersionCode and
 * the serializer getters skip this check. Many members are aliases that forward to one checked
 * method. The JvmName annotations on the property getters keep them from clashing on the JVM with
 * the getGson, getGson2 and getApiHost functions.
 */
package com.library.zomato.commonskit

import android.net.Uri
import com.google.gson.Gson
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.helpers.AppSignatureHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.commons.network.utils.NetworkUtils


/**
 * Helper class for interacting with commons-kit library
 */
object CommonsKitHelper {

    // The communicator must be initialised before any of the helpers below are used.
    private fun checkCommunicator() {
        if (NetworkConfigHolder.communicator == null) {
            // Callers therefore see the same exception type as when reading an unset lateinit
            // property.
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
    }

    @JvmStatic
    fun <T> fromJson(clz: Class<T>?, json: String?): T? {
        checkCommunicator()
        // A null json string is passed on unchanged along with the "Zomato" key.
        return BaseGsonParser.fromJson(json, clz as Class<T>, "Zomato")
    }

    @JvmStatic
    fun toJson(src: Any?): String {
        checkCommunicator()
        // A null result from the parser becomes an empty string, so this method never returns
        // null.
        return BaseGsonParser.toJson(src, "Zomato") ?: ""
    }

    @JvmStatic
    fun <S> createService(serviceClass: Class<S>): S {
        checkCommunicator()
        return RetrofitHelper.createService(serviceClass, "Zomato")
    }

    @JvmStatic
    fun getBaseUrl(): String {
        checkCommunicator()
        // A missing base URL gives an empty string.
        return NetworkConfigHolder.getConfig("Zomato").baseUrl ?: ""
    }

    @JvmStatic
    fun getApiHost(): String {
        checkCommunicator()
        // Keeps the scheme and the encoded authority (host, plus any user info and port) and drops
        // the path and query, then adds a trailing slash. An empty or relative base URL has no
        // host, so the result is an empty string.
        return Uri.parse(getBaseUrl()).let { if (it.host == null) "" else "${it.scheme}://${it.encodedAuthority}/" }
    }

    @JvmStatic
    fun getVersionCode(): Int  {
        checkCommunicator()
        return NetworkConfigHolder.getConfig("Zomato").appVersion
    }

    @JvmStatic
    fun getUserAgent(): String  {
        checkCommunicator()
        return NetworkConfigHolder.getConfig("Zomato").userAgent ?: ""
    }

    @JvmStatic
    fun getGson2(): Gson {
        checkCommunicator()
        return BaseGsonParser.createGson(AdapterFactoryTypes.APP, "Zomato")
    }

    @JvmStatic
    fun getAppSignature(): String? {
        checkCommunicator()
        return AppSignatureHelper.getAppSignature("com.application.zomato", "Zomato")
    }

    @JvmStatic
    fun getDeviceId(): String? {
        checkCommunicator()
        return NetworkConfigHolder.getConfig("Zomato").deviceId
    }

    @JvmStatic
    fun isTrustedUrl(url: String): Boolean {
        checkCommunicator()
        // A URL is trusted only when its host equals the base URL's host exactly. Scheme, port and
        // path are not compared, a subdomain does not match, and a URL without a host is never
        // trusted.
        return Uri.parse(url).host.let { it != null && it == Uri.parse(getBaseUrl()).host }
    }

    @JvmStatic
    fun setUuid(uuid: String) {
        checkCommunicator()
        // If no "Zomato" entry exists in configs, the uuid is silently not stored.
        NetworkConfigHolder.configs["Zomato"]?.userToken = uuid
    }

    @JvmStatic
    fun getGson(): Gson = getGson2()

    /**
     * Every read calls getGson2 again, so this object caches no Gson instance.
     */
    val gson: Gson
        @JvmName("gsonValue") get() = getGson2()

    val gson2: Gson
        @JvmName("gson2Value") get() = getGson2()

    val apiHost: String
        @JvmName("apiHostValue") get() = getApiHost()

    @JvmStatic
    fun getHost(): String = getApiHost()

    @JvmStatic
    fun <S> getService(serviceClass: Class<S>): S = createService(serviceClass)

    @JvmStatic
    fun getAppVersion(): String = CommonsKitUtils.getAppVersion()

    @JvmStatic
    fun getAppVersionCode(): Int = CommonsKitUtils.getVersionCode()

    /**
     * Reads "uid" from preferences with 0 as the fallback and does not check the communicator.
     */
    @JvmStatic
    fun getUserId(): Int = BasePreferencesManager.getInt("uid", 0)

    @JvmStatic
    fun getClientId(): String {
        checkCommunicator()
        return NetworkConfigHolder.getConfig("Zomato").appId ?: ""
    }

    @JvmStatic
    fun toJsonString(src: Any?): String = toJson(src)

    /**
     * The data converted into clz through its JSON form.
     */
    @JvmStatic
    fun <T> toDataClass(clz: Class<T>, data: Any?): T? = getGson2().fromJson(getGson2().toJson(data), clz)

    /**
     * Both getters return the same JsonSerializer object.
     */
    @JvmStatic
    fun getSerializer(): JsonSerializer = JsonSerializer

    @JvmStatic
    fun getJsonParser(): JsonSerializer = JsonSerializer
}
