/*
 * Builds the common HTTP headers for requests tagged Zomato: client id, user agent, display size
 * and density, app version, network type, installer package and version code. Optional values are
 * added only when present, so the map's key set varies by device and install.
 */
package com.application.zomato.app.utils

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.NetworkUtils
import java.util.HashMap

fun buildHeaders(): HashMap<String, String> {
    val headers = HashMap<String, String>()
    val networkConfigHolder = NetworkConfigHolder
    // The X-Client-Id value is taken from the base URL registered for the Zomato tag and is
    // omitted when none is registered.
    val clientId = networkConfigHolder.getBaseUrlForTag("Zomato")

    if (clientId != null) {
        headers["X-Client-Id"] = clientId
    }

    val userAgent =
        networkConfigHolder.getConfig("Zomato").userAgent

    if (userAgent != null) {
        headers["User-Agent"] = userAgent
    }

    // Width and height are in pixels, and the density is the display scale factor, e.g. 1080, 2340
    // and 3.0.
    headers["X-Device-Width"] =
        ResourceUtils.getDisplayMetrics().widthPixels.toString()

    headers["X-Device-Height"] =
        ResourceUtils.getDisplayMetrics().heightPixels.toString()

    headers["X-Device-Pixel-Ratio"] =
        ResourceUtils.getDisplayMetrics().density.toString()

    headers["pragma"] = "akamai-x-get-request-id,akamai-x-cache-on, akamai-x-check-cacheable"

    headers["X-Zomato-App-Version"] =
        networkConfigHolder.getConfig("Zomato").releaseVersionName.toString()

    if (networkConfigHolder.getConfig("Zomato").isNotBetaVersion) {
        headers["X-Zomato-Beta-App-Version"] =
            networkConfigHolder.getConfig("Zomato").betaVersionName.toString()
    }

    headers["X-Network-Type"] =
        NetworkUtils.getNetworkDescription(ResourceUtils.context)

    // An installer name that is null or empty is left out.
    val installerPackageName = ResourceUtils.context.packageManager.getInstallerPackageName(ResourceUtils.context.packageName)

    if (installerPackageName != null && installerPackageName.isNotEmpty()) {
        headers["X-Installer-Package-Name"] = installerPackageName
    }

    try {
        val pInfo: PackageInfo =
            ResourceUtils.context.packageManager.getPackageInfo(ResourceUtils.context.packageName, 0)
        // The version code is sent only when positive; if the package lookup fails, the error is
        // logged and the header is skipped.
        if (pInfo.versionCode > 0) {
            headers["X-Zomato-App-Version-Code"] = pInfo.versionCode.toString()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        ExceptionLogger.logException(e)
    }

    return headers
}
