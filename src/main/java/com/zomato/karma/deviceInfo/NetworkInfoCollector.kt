/*
 * Gathers network, Wi-Fi and telephony details of the device as strings or flags for data capture.
 * Each public getter reads its value on demand from the ConnectivityManager, TelephonyManager or
 * WifiManager, from the JVM proxy properties, from the network interfaces or from /proc/net/arp,
 * and picks the newer or the deprecated platform call by SDK level. Most getters catch exceptions,
 * pass a DataCaptureErrorStates code and the message to errorCallback, and return a fallback such
 * as "UNKNOWN", false, SIM_STATE_UNKNOWN or "[]". Three private helpers share this try,
 * null-manager and fallback handling. Nothing is cached between calls, so getters can be called in
 * any order.
 */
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
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.LINK_PROPERTIES_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.LOCAL_IP_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.NEIGHBOUR_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.PROXY_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.TELEPHONY_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_MAC_FAILED
import com.zomato.karma.deviceInfo.DataCaptureErrorStates.WIFI_STANDARD_FAILED
import com.zomato.karma.helpers.MacAddressHelper
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.util.Collections

/**
 * Any manager may be null, and getters that need it then return their fallback. With a null
 * errorCallback, failures become fallbacks without any report.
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
            // From API 26 the imei property is read, and older releases use deviceId. A null
            // manager or value gives "UNKNOWN", and a thrown exception, such as a
            // SecurityException for a missing permission, is reported as IMEI_FAILED.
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
                // Below API 23 the gateway comes from DHCP info as an Int with the first octet in
                // its lowest byte, e.g. 0x0101A8C0 prints as 192.168.1.1. The return inside the
                // elvis exits the whole function with "UNKNOWN" when there is no WifiManager.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> {
                    @Suppress("DEPRECATION")
                    val ipAddress =
                        (wifiManager ?: return "UNKNOWN").dhcpInfo.gateway

                    "${ipAddress and 0xff}.${ipAddress shr 8 and 0xff}.${ipAddress shr 16 and 0xff}.${ipAddress shr 24 and 0xff}"
                }

                else -> {
                    @SuppressLint("MissingPermission")
                    val activeNetworkInfo = connectivityManager?.activeNetwork
                    activeNetworkInfo?.let {
                        connectivityManager
                            ?.getLinkProperties(it)
                            ?.routes
                            ?.let { route ->
                                var value = "UNKNOWN"
                                // Every route is scanned, and the last gateway that is not the
                                // wildcard address wins. Without such a route, or without an
                                // active network, the result is "UNKNOWN".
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
     * The http.proxyHost and http.proxyPort JVM properties are tried first and returned as
     * "host:port". Otherwise android.net.Proxy supplies the host, and its port is appended when
     * that host is non-empty. With no proxy found the result is an empty string, not "UNKNOWN".
     */
    fun getProxyAddress(): String {
        var address = ""

        try {
            val ip = System.getProperty("http.proxyHost") ?: ""

            try {
                val port = System.getProperty("http.proxyPort")
                val hostAndPort = if (ip.isNotEmpty()) "$ip:$port" else ""
                if (hostAndPort.isNotEmpty()) {
                    return hostAndPort
                }
                address = Proxy.getHost(context)
            } catch (e: Exception) {
                errorCallback?.invoke(PROXY_FAILED, e.message)
                // When reading Proxy fails, the host property, possibly empty, is returned as it
                // is.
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

    /**
     * Delegates to MacAddressHelper, and a null manager or null address gives "UNKNOWN". When the
     * connection info holds the placeholder address, that helper may switch Wi-Fi on while it
     * reads the wlan0 address file.
     */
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

    fun getWifiStandard(): String {
        var standard = "UNKNOWN"

        // The wifiStandard field needs API 30, so older releases get "UNKNOWN" without the manager
        // being touched.
        @Suppress("MagicNumber")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return standard

        try {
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

    fun isWifiConnected(): Boolean {
        if (connectivityManager == null) return false

        try {
            return when {
                // On API 23 and above, Wi-Fi counts only when the network has both the Wi-Fi
                // transport and the internet capability. Older releases check only the active
                // network type.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M -> {
                    @SuppressLint("MissingPermission")
                    val activeNetwork = connectivityManager.activeNetwork
                    val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork)

                    val hasWifiTransport = capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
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
        // Reached only after an exception, because both branches above return.
        return false
    }

    /**
     * The Wi-Fi radio state (WifiManager.WIFI_STATE_*), "UNKNOWN" without a manager.
     */
    fun getWifiState(): String = wifiManager?.wifiState?.toString() ?: "UNKNOWN"

    fun getMobileOperator(): String = telephonyValue { it.simOperatorName }

    fun getNetworkOperator(): String = telephonyValue { it.networkOperatorName }

    fun getSimState(): Int =
        try {
            telephonyManager?.simState ?: TelephonyManager.SIM_STATE_UNKNOWN
        } catch (e: Exception) {
            errorCallback?.invoke(TELEPHONY_FAILED, e.message)
            TelephonyManager.SIM_STATE_UNKNOWN
        }

    /**
     * The data network type (TelephonyManager.NETWORK_TYPE_*) of the cellular connection.
     */
    @SuppressLint("MissingPermission")
    fun getConnectedNetwork(): String =
        telephonyValue {
            // dataNetworkType needs API 24, and older releases fall back to networkType. Either
            // Int is returned as its decimal string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                it.dataNetworkType.toString()
            } else {
                @Suppress("DEPRECATION")
                it.networkType.toString()
            }
        }

    @SuppressLint("MissingPermission")
    fun isVpnActive(): Boolean =
        try {
            // A null manager, active network or capabilities gives false. Failures are reported as
            // LINK_PROPERTIES_FAILED.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
            } else {
                @Suppress("DEPRECATION")
                connectivityManager?.activeNetworkInfo?.type == ConnectivityManager.TYPE_VPN
            }
        } catch (e: Exception) {
            errorCallback?.invoke(LINK_PROPERTIES_FAILED, e.message)
            false
        }

    /**
     * "WIFI", "CELLULAR", "ETHERNET", "VPN", "OTHER" or "NONE" for the active network.
     */
    @SuppressLint("MissingPermission")
    fun getNetworkType(): String =
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivityManager?.let { it.getNetworkCapabilities(it.activeNetwork) }
                when {
                    // Transports are tested in this order, so a network carrying both the Wi-Fi
                    // and VPN transports reports "WIFI". A failure gives "UNKNOWN", which differs
                    // from "NONE".
                    capabilities == null -> "NONE"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "CELLULAR"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> "VPN"
                    else -> "OTHER"
                }
            } else {
                // Below API 23 the platform type name, such as "MOBILE", is returned, so names can
                // differ from the newer branch.
                @Suppress("DEPRECATION")
                connectivityManager?.activeNetworkInfo?.typeName ?: "NONE"
            }
        } catch (e: Exception) {
            errorCallback?.invoke(LINK_PROPERTIES_FAILED, e.message)
            "UNKNOWN"
        }

    fun getLocalIpv4(): String = localAddress { it is Inet4Address }

    fun getLocalIpv6(): String = localAddress { it is Inet6Address }

    /**
     * The ARP table (/proc/net/arp) as a JSON array of {"ip", "mac", "device"}; "[]" when unreadable.
     */
    @Suppress("MagicNumber")
    fun getNeighbourJson(): String =
        try {
            val neighbours = JSONArray()
            File("/proc/net/arp").readLines().drop(1).forEach { line ->
                val columns = line.trim().split(Regex("\\s+"))
                if (columns.size >= 6) {
                    neighbours.put(
                        JSONObject()
                            .put("ip", columns[0])
                            .put("mac", columns[3])
                            .put("device", columns[5])
                    )
                }
            }
            neighbours.toString()
        } catch (e: Exception) {
            errorCallback?.invoke(NEIGHBOUR_FAILED, e.message)
            "[]"
        }

    fun getCurrentSSID(): String =
        try {
            // The SSID is passed on exactly as the platform returns it, e.g. with its surrounding
            // quotes.
            @Suppress("DEPRECATION")
            wifiManager?.connectionInfo?.ssid ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(WIFI_FAILED, e.message)
            "UNKNOWN"
        }

    fun getCurrentBSSID(): String =
        try {
            @Suppress("DEPRECATION")
            wifiManager?.connectionInfo?.bssid ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(WIFI_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * DNS servers of the active network, comma separated.
     */
    fun getDnsIPAddress(): String =
        linkPropertiesValue { properties -> properties.dnsServers.joinToString(",") { it.hostAddress.orEmpty() } }

    /**
     * Null domains become an empty string, not "UNKNOWN".
     */
    fun getDomain(): String = linkPropertiesValue { it.domains.orEmpty() }

    @SuppressLint("MissingPermission")
    private fun linkPropertiesValue(read: (android.net.LinkProperties) -> String): String =
        try {
            // activeNetwork needs API 23, so on older releases every link-property read gives
            // "UNKNOWN". A null manager or null LinkProperties also gives "UNKNOWN".
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager?.let { it.getLinkProperties(it.activeNetwork) }?.let(read) ?: "UNKNOWN"
            } else {
                "UNKNOWN"
            }
        } catch (e: Exception) {
            errorCallback?.invoke(LINK_PROPERTIES_FAILED, e.message)
            "UNKNOWN"
        }

    private fun telephonyValue(read: (TelephonyManager) -> String?): String =
        try {
            // A null manager and a null value from the reader both give "UNKNOWN", while an empty
            // operator name stays an empty string.
            telephonyManager?.let(read) ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(TELEPHONY_FAILED, e.message)
            "UNKNOWN"
        }

    /**
     * The first non-loopback address of an interface that is up and matches the family.
     */
    private fun localAddress(matches: (InetAddress) -> Boolean): String =
        try {
            // Interfaces are taken in the order the platform lists them, so when several are up,
            // the first match wins. substringBefore drops an IPv6 scope suffix, e.g.
            // "fe80::1%wlan0" becomes "fe80::1".
            Collections.list(NetworkInterface.getNetworkInterfaces())
                .filter { it.isUp && !it.isLoopback }
                .flatMap { Collections.list(it.inetAddresses) }
                .firstOrNull { !it.isLoopbackAddress && matches(it) }
                ?.hostAddress
                ?.substringBefore("%") ?: "UNKNOWN"
        } catch (e: Exception) {
            errorCallback?.invoke(LOCAL_IP_FAILED, e.message)
            "UNKNOWN"
        }
}
