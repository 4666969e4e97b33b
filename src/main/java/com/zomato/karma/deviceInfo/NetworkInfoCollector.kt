package com.zomato.karma.deviceInfo

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Proxy
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.GATEWAY_IP_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.IMEI_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.PROXY_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_MAC_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_STANDARD_FAILED
import com.zomato.karma.helpers.MacAddressHelper

/**
 * Every getter catches its own exceptions, reports them through errorCallback when one is set, and
 * returns a fallback instead of throwing.
 */
internal class NetworkInfoCollector(
    val context: Context,
    private val connectivityManager: ConnectivityManager?,
    private val telephonyManager: TelephonyManager?,
    private val wifiManager: WifiManager?,
    private val errorCallback: ((DataCaptureErrorStates, String?) -> Unit)?,
) {
    @SuppressLint("MissingPermission")
    fun getImei(): String =
        try {
            // Both branches give "UNKNOWN" when the telephony manager is null; a missing
            // permission throws and is handled by the catch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                telephonyManager?.imei ?: "UNKNOWN"
            } else {
                @Suppress("DEPRECATION")
                telephonyManager?.deviceId ?: "UNKNOWN"
            }
        } catch (e: Exception) {
            errorCallback?.invoke(IMEI_FAILED, e.message)
            "UNKNOWN"
        }

    fun getGatewayIp(): String =
        try {
            when {
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                    @Suppress("DEPRECATION")
                    val ipAddress =
                        (wifiManager ?: return "UNKNOWN").dhcpInfo.gateway

                    "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
                }

                else -> {
                    @SuppressLint("MissingPermission")
                    val activeNetworkInfo = connectivityManager?.activeNetwork
                    // With no active network or no link properties, the result is "UNKNOWN".
                    activeNetworkInfo?.let {
                        connectivityManager
                            ?.getLinkProperties(it)
                            ?.routes
                            ?.let { route ->
                                var value = "UNKNOWN"
                                // Every route is scanned, and the last gateway that is not a
                                // wildcard address wins; with none, "UNKNOWN" stays.
                                route.forEach { r ->
                                    val routeAddress = r?.gateway
                                    if (routeAddress != null && !routeAddress.isAnyLocalAddress) {
                                        value = routeAddress.hostAddress.toString()
                                    }
                                }
                                value
                            }
                    } ?: "UNKNOWN"
                }
            }
        } catch (e: Exception) {
            errorCallback?.invoke(GATEWAY_IP_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * Reads the JVM proxy properties. On failure the error is reported and the host read so far,
     * or an empty string, is returned.
     */
    fun getProxyAddress(): String {
        var address = ""

        try {
            // An unset host becomes empty, so the host:port string still builds.
            val ip = System.getProperty("http.proxyHost") ?: ""

            try {
                val port = System.getProperty("http.proxyPort")
                val hostAndPort = "$ip:$port"
                if (hostAndPort.isNotEmpty()) {
                    return hostAndPort
                }
                address = Proxy.getHost(context)
            } catch (e: Exception) {
                errorCallback?.invoke(PROXY_FAILED, e.message)
                address = ip
                return address
            }
            return if (address != "") {
                "$address:${Proxy.getPort(context)}"
            } else {
                address
            }
        } catch (e: Exception) {
            errorCallback?.invoke(PROXY_FAILED, e.message)
        }
        return address
    }

    fun getWifiMacAddress(): String =
        try {
            wifiManager
                ?.let {
                    val macAddress = MacAddressHelper.getWifiMacAddress(it)
                    macAddress ?: "UNKNOWN"
                } ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(WIFI_MAC_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * Below Android R the standard is not queried and "UNKNOWN" is returned.
     */
    fun getWifiStandard(): String {
        var standard = "UNKNOWN"

        @Suppress("MagicNumber")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return standard

        try {
            // A null manager or an unlisted standard keeps "UNKNOWN".
            standard =
                when (wifiManager?.connectionInfo?.wifiStandard) {
                    ScanResult.WIFI_STANDARD_LEGACY -> "Wi-Fi 1/2/3 (802.11a/b/g)"
                    ScanResult.WIFI_STANDARD_11N -> "Wi-Fi 4 (802.11n)"
                    ScanResult.WIFI_STANDARD_11AC -> "Wi-Fi 5 (802.11ac)"
                    ScanResult.WIFI_STANDARD_11AX -> "Wi-Fi 6 (802.11ax)"

                    @Suppress("MagicNumber")
                    ScanResult.WIFI_STANDARD_11AD -> "WiGig (802.11ad)"

                    @Suppress("MagicNumber")
                    ScanResult.WIFI_STANDARD_11BE -> "Wi-Fi 7 (802.11be)"
                    else -> standard
                }
        } catch (e: Exception) {
            errorCallback?.invoke(WIFI_STANDARD_FAILED, e.message)
        }
        return standard
    }

    /**
     * Returns false when there is no manager or when the lookup throws.
     */
    fun isWifiConnected(): Boolean {
        if (connectivityManager == null) return false

        try {
            return when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    @SuppressLint("MissingPermission")
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                    val hasWifiTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    // On M and later, Wi-Fi counts only if the active network also has internet
                    // capability; older releases check only the network type.
                    hasWifiTransport == true && capabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
                else -> {
                    @Suppress("DEPRECATION")
                    val networkInfo = connectivityManager.activeNetworkInfo
                    networkInfo?.type == ConnectivityManager.TYPE_WIFI
                }
            }
        } catch (e: Exception) {
            errorCallback?.invoke(WIFI_FAILED, e.message)
        }
        return false
    }
}
