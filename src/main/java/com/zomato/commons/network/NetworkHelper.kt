/*
 * Shared request helpers. Headers for a log tag are read from NetworkConfigHolder and copied,
 * together with optional extra headers, onto an OkHttp request builder. It also reports whether
 * the current network is a VPN, using the context stored by AppContextProvider.initialize, and
 * flushes an optional logger. Errors are sent to the holder's communicator when one is set.
 */
package com.zomato.commons.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.zomato.commons.common.CommonLogger
import okhttp3.Request

object NetworkHelper {
    fun getHeaders(logTag: String): HashMap<String, String> {
        return NetworkConfigHolder.getHeaders(logTag)
    }

    /**
     * Checks if any VPN network is currently connected.
     *
     * @return true if a VPN connection is active, false otherwise
     */
    val isVpnConnected: Boolean
        get() {
            var connected = false
            try {
                // AppContextProvider.initialize must have run first, because a null context throws
                // NullPointerException and this getter does not catch it.
                val connectivityManager =
                    AppContextProvider.appContext!!.getSystemService(Context.CONNECTIVITY_SERVICE)
                        ?: return false

                val cm = connectivityManager as? ConnectivityManager ?: return false

                // On API 23 and above only the active network is checked; with no active network
                // or no capabilities the result is false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Modern API (Android 6+)
                    val activeNetwork = cm.activeNetwork ?: return false
                    val caps = cm.getNetworkCapabilities(activeNetwork) ?: return false
                    return caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                } else {
                    // Legacy API (Android 5 and below)
                    @Suppress("DEPRECATION")
                    val networks = cm.allNetworks
                    for (network in networks) {
                        val caps = cm.getNetworkCapabilities(network) ?: return false
                        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                            return true
                        }
                    }
                }
            } catch (e: SecurityException) {
                // A SecurityException is logged and the getter then returns false.
                NetworkConfigHolder.getCommunicator()?.logAndPrintException(e);
            }
            return connected
        }

    fun flushLogger() {
        try {
            // Each flush step has its own try, so a failure in flushPending does not stop flush
            // from running; a null logger makes both calls do nothing.
            logger?.flushPending()
        } catch (ex: Exception) {
            NetworkConfigHolder.getCommunicator()?.logAndPrintException(ex)
        }
        try {
            logger?.flush()
        } catch (ex: Exception) {
            NetworkConfigHolder.getCommunicator()?.logAndPrintException(ex)
        }
    }

    fun addHeaders(builder: Request.Builder, logTag: String) {
        // App-level default headers
        val headers: HashMap<String, String>? = getHeaders(logTag)
            .takeUnless { it.isEmpty() }
        // Entries with an empty key or value are skipped. addHeader appends rather than replaces,
        // so a name found in both maps is sent twice.
        headers?.forEach { (key, value) ->
            if (key.length > 0 && value.length > 0) {
                builder.addHeader(key, value)
            }
        }
        if (extraHeaders != null && extraHeaders!!.isNotEmpty()) {
            for (key in extraHeaders!!.keys) {
                val value = extraHeaders!![key]
                // Extra headers go on after the tag's headers, and entries with null values are
                // skipped.
                if (value != null) builder.addHeader(key, value)
            }
        }
    }

    var retryCount: Int = 0

    /**
     * Volatile so a map set on one thread is seen by the threads that build requests.
     */
    @Volatile
    var extraHeaders: Map<String, String>? = null

    var logger: CommonLogger? = null

    var debugEnabled: Boolean = false
}
