package com.library.zomato.commonskit

import com.google.gson.Gson
import com.zomato.commons.helpers.AppSignatureHelper
import com.zomato.commons.network.BaseGsonParser
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.retrofit.RetrofitHelper
import com.zomato.commons.network.utils.AdapterFactoryTypes
import com.zomato.commons.network.utils.NetworkUtils

import kotlin.reflect.q

/**
 * Helper class for interacting with commons-kit library
 */
object CommonsKitHelper {

    // The communicator must be initialised before any of the helpers below are used.
    private fun checkCommunicator() {
        // Every helper below calls this first, so any use before setup fails fast with one clear
        // exception.
        if (q.s == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
    }

    fun fromJson(clz: Class<*>?, json: String?): Any? {
        checkCommunicator()
        // All helpers pass the same "Zomato" key, so they read one shared network configuration
        // entry.
        return BaseGsonParser.fromJson(json, clz, "Zomato")
    }

    fun toJson(src: Any?): String {
        checkCommunicator()
        // A null result from the parser becomes an empty string, so callers never receive null.
        return BaseGsonParser.toJson(src, "Zomato") ?: ""
    }

    fun <S> createService(serviceClass: Class<S>): S {
        checkCommunicator()
        return RetrofitHelper.createService(serviceClass, "Zomato")
    }

    fun getBaseUrl(): String {
        checkCommunicator()
        return NetworkConfigHolder.getBaseUrl("Zomato") ?: ""
    }

    fun getApiHost(): String {
        checkCommunicator()
        return NetworkConfigHolder.getApiHost("Zomato") ?: ""
    }

    fun getVersionCode(): Int  {
        checkCommunicator()
        // Unlike the helpers that fall back to an empty string, this reads the config entry
        // directly with no fallback.
        return NetworkConfigHolder.getNetworkConfig("Zomato").versionCode
    }

    fun getUserAgent(): String  {
        checkCommunicator()
        return NetworkConfigHolder.getUserAgent("Zomato") ?: ""
    }

    fun getGson2(): Gson {
        checkCommunicator()
        return BaseGsonParser.getGson(AdapterFactoryTypes.APP, "Zomato")
    }

    fun getAppSignature(): String? {
        checkCommunicator()
        return AppSignatureHelper.getAppSignature("com.application.zomato", "Zomato")
    }

    fun getDeviceId(): String? {
        checkCommunicator()
        return NetworkConfigHolder.getNetworkConfig("Zomato").deviceId
    }

    fun isTrustedUrl(url: String): Boolean {
        checkCommunicator()
        return NetworkUtils.isTrustedUrl("Zomato", url)
    }

    fun setUuid(uuid: String) {
        checkCommunicator()
        // If no "Zomato" entry exists in configMap, the uuid is silently not stored.
        NetworkConfigHolder.configMap["Zomato"]?.uuid = uuid
    }
}
