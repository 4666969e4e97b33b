/*
 * Process-wide registry of NetworkConfig per tag, plus the CommonLogger communicator that supplies
 * base urls, headers and logging. initialize must run first: it sets the communicator and hands it
 * to NetworkClientManager and NetworkHelper as their logger. The tag accessors all go through
 * getConfig, which reports an unregistered tag before failing.
 */
package com.zomato.commons.network

import android.content.pm.PackageManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.commons.common.CommonLogger
import com.zomato.commons.network.retrofit.RetrofitHelper

object NetworkConfigHolder {
    @JvmField
    val configs = HashMap<String, NetworkConfig>()
    @JvmField
    var communicator: CommonLogger? = null

    /**
     * commonLogger, exceptionLogger, networkConfig and getCommunicator all return the same
     * communicator.
     */
    val commonLogger: CommonLogger?
        get() = communicator

    val exceptionLogger: CommonLogger?
        get() = communicator

    val networkConfig: CommonLogger?
        get() = communicator

    /**
     * Exposed to Java as tagList, and builds a new list of config keys on each read.
     */
    @get:JvmName("tagList")
    val tags: ArrayList<String>
        get() = getTags()

    fun getCommunicator(): CommonLogger? = communicator

    fun tagConfig(tag: String): NetworkConfig = getConfig(tag)

    fun getNetworkConfig(tag: String): NetworkConfig = getConfig(tag)

    fun isTagEnabled(tag: String): Boolean = configs.containsKey(tag)

    fun hasCookie(tag: String): Boolean = getConfig(tag).cookieName != null

    fun getBaseUrl(tag: String): String? = communicator?.getBaseUrl(tag)

    fun getAppType(tag: String): String? = communicator?.getAppType()

    /**
     * True when the tag's server is a dev (staging) one.
     */
    fun isStaging(tag: String): Boolean = getNameForTag(tag)?.contains("zdev") == true

    /**
     * Merges the tag's default headers with the communicator's. The communicator's headers are
     * added second, so they win on a shared key. Example: defaults {a=1, b=2} with communicator
     * {b=3} give {a=1, b=3}.
     */
    fun getHeaders(tag: String): HashMap<String, String> {
        val hashMap = HashMap<String, String>()
        val defaultHeaders = getConfig(tag).defaultHeaders
        if (defaultHeaders != null && defaultHeaders.isNotEmpty()) {
            hashMap.putAll(defaultHeaders as Map<String, String>)
        }

        val communicator = NetworkConfigHolder.communicator
        if (communicator != null) {
            val headers = communicator.getHeaders()
            if (headers != null && !headers.isEmpty()) {
                hashMap.putAll(headers)
            }
        }

        return hashMap
    }

    fun getTags(): ArrayList<String> {
        val tags = ArrayList<String>()
        for ((key) in configs) {
            tags.add(key)
        }
        return tags
    }

    fun getConfig(tag: String): NetworkConfig {
        if (configs.containsKey(tag)) {
            return configs[tag]!!
        } else {
            // For an unregistered tag this path logs the thread name and the registered tags,
            // records a TagInitializeException event and notifies the communicator. It then reads
            // the map again, which throws unless the tag was registered in the meantime.
            val e = RetrofitHelper.TagInitializeException(tag + " has not been initialized")
            communicator?.log(Thread.currentThread().name)
            // toJson with the unregistered tag still works, because createGson checks containsKey
            // before calling getConfig, so there is no recursion.
            communicator?.log(BaseGsonParser.toJson(getTags(), tag))
            communicator?.logAndPrintException(e)
            val recordBuilder = EventRecord.EventRecordBuilder()
            recordBuilder.eventName = "TagInitializeException"
            recordBuilder.details = BaseGsonParser.toJson(getTags(), tag)
            Jumbo.logEvent(recordBuilder.build())
            communicator?.onTagInitializeException()
            return configs[tag]!!
        }
    }

    fun getNameForTag(tag: String): String? {
        // This and the accessors below each return one field of the tag's config, exactly as named
        // in their bodies.
        return getConfig(tag).proxyHost
    }

    fun getUrlForTag(tag: String): String? {
        return getConfig(tag).cacheKey
    }

    fun getBaseUrlForTag(tag: String): String? {
        return getConfig(tag).appId
    }

    fun isRetryEnabled(tag: String): Boolean {
        return getConfig(tag).gzipEnabled
    }

    fun isCacheEnabled(tag: String): Boolean {
        return getConfig(tag).sslPinning
    }

    fun isSecure(tag: String): Boolean {
        return getConfig(tag).followRedirects
    }

    fun isForceServerEnabled(tag: String): Boolean {
        // A null or empty forceServer counts as disabled.
        return !getConfig(tag).forceServer.isNullOrEmpty()
    }

    fun useAlternateClientId(tag: String): Boolean {
        return getConfig(tag).useAlternateClientId
    }

    fun initialize(communicator: CommonLogger?) {
        // A null communicator fails fast, before any shared state is changed.
        if (communicator == null) {
            throw RuntimeException("Communicator has not been initialized")
        }
        NetworkConfigHolder.communicator = communicator
        // Called for its side effect; the returned executor is discarded.
        RetrofitHelper.getRetrofitCallbackExecutor()
        NetworkClientManager.logger = communicator
        NetworkHelper.logger = communicator

        // Any exception here, including one from a null appContext, is logged and initialization
        // continues.
        try {
            val appContext = AppContextProvider.appContext
            val packageName = appContext!!.packageName

            if (packageName != null) {
                appContext.packageManager?.getInstallerPackageName(packageName)
            }

        } catch (ex: Exception) {
            communicator?.logAndPrintException(ex)
        }

        // Writes the app's versionCode into NetworkHelper.retryCount, keeping the current value
        // when the package manager or package info is null. Only NameNotFoundException is caught
        // here, so a null appContext makes initialize throw after the earlier steps have already
        // run.
        try {
            val appContext = AppContextProvider.appContext
            val packageName = appContext!!.packageName
            var versionCode = NetworkHelper.retryCount

            if (packageName != null) {
                versionCode = appContext.packageManager?.getPackageInfo(packageName, 0)?.versionCode
                        ?: NetworkHelper.retryCount
            }

            NetworkHelper.retryCount = versionCode

        } catch (ex: PackageManager.NameNotFoundException) {
            communicator?.logAndPrintException(ex)
        }
    }
}
