/*
 * Builds a new map of HTTP request headers on every call from the chat network preferences, device
 * display metrics, system services, the session store and package info. netPref.refresh() runs
 * before any of its values are read. Values that may be null, such as the API key, client id,
 * source, keyboard language, installer and version code, are added only when present. The keyboard
 * and version-code lookups catch their exceptions, log them through AnalyticsTracker and either
 * fall back or leave the header out. AppContextProvider.appContext must be set before the call, or
 * the !! reads throw.
 */
package com.zomato.chatsdk.chatcorekit.utils

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.InstallSourceInfo
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import com.library.zomato.jumbo2.pref.JumboPreferenceManager
import com.zomato.chatsdk.chatcorekit.network.helpers.ChatNetworkPreferences
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.commons.network.AppContextProvider
import com.zomato.commons.network.VpnUtils
import com.zomato.commons.network.utils.NetworkUtils
import java.util.UUID

object NetworkHeaderBuilder {
    @JvmStatic
    fun buildHeaders(netPref : ChatNetworkPreferences): HashMap<String, String> {
        val headers = HashMap<String, String>()
        var header: String?

        netPref.refresh()
        
        // Each call draws a new random UUID, so every header map carries its own request id.
        header = UUID.randomUUID().toString()
        headers["X-Request-Id"] = header

        header = NetworkUtils.getVersionString()
        headers["X-App-Language"] = header

        // The API key, client id and source are nullable; a null value leaves its header out
        // rather than storing a placeholder.
        header = netPref.apiKey
        header?.let { headers["X-Zomato-API-Key"] = it }

        header = netPref.clientId
        header?.let { headers["X-Client-Id"] = it }

        header = netPref.source
        header?.let { headers["User-Agent"] = it }

        // Width, height and pixel ratio each come from a separate getDisplayMetrics() call and are
        // stored as decimal strings, e.g. a density of 2.75 becomes "2.75".
        header = ResourceUtils.getDisplayMetrics().widthPixels.toString()
        headers["X-Device-Width"] = header

        header = ResourceUtils.getDisplayMetrics().heightPixels.toString()
        headers["X-Device-Height"] = header

        header = ResourceUtils.getDisplayMetrics().density.toString()
        headers["X-Device-Pixel-Ratio"] = header

        // The VPN state is sent as the flag "1" or "0" rather than true/false.
        header = if (VpnUtils.isVpnActive()) "1" else "0"
        headers["X-VPN-Active"] = header

        header = JumboPreferenceManager.getSessionId()
        headers["X-Jumbo-Session-Id"] = header

        // Throws NullPointerException through !! if the app context has not been set yet.
        header = Settings.Secure.getString(AppContextProvider.appContext!!.getContentResolver(), "android_id")
        headers["X-Android-Id"] = header

        header = NetworkUtils.getDeviceLanguage()
        headers["X-Device-Language"] = header

        val unavailableErrorString = ""

        // Uses the subtype's languageTag on API 24 (N) and above and its locale on older versions.
        // A missing manager or subtype, or any exception, falls back to unavailableErrorString; an
        // exception is also logged.
        header = try {
            val keyboardMgr: InputMethodManager? =
                AppContextProvider.appContext!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            if (keyboardMgr?.currentInputMethodSubtype != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    keyboardMgr.currentInputMethodSubtype?.languageTag
                } else {
                    keyboardMgr.currentInputMethodSubtype?.locale
                }
            } else {
                unavailableErrorString
            }
        } catch (e: Exception) {
            AnalyticsTracker.instance.logException(e, true)
            unavailableErrorString
        }
        // A null value here leaves the keyboard header out.
        header?.let {
            headers["X-Keyboard-Language"] = it
        }

        header = NetworkUtils.getNetworkState(ResourceUtils.getContext())
        headers["X-Network-Type"] = header

        headers["X-Accessibility-Voice-Over-Enabled"] =
            if (ListUtils2.isScreenReaderEnabled(ResourceUtils.getContext())) "1" else "0"
        headers["X-Accessibility-Dynamic-Text-Scale-Factor"] =
            ListUtils2.getFontScale(ResourceUtils.getContext()).toString()

        // Uses getInstallSourceInfo on API 30 (R) and above and getInstallerPackageName below it.
        val installSource: String? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val installSourceInfo: InstallSourceInfo? =
                ResourceUtils.getContext().packageManager.getInstallSourceInfo(ResourceUtils.getContext().packageName)
            installSourceInfo?.installingPackageName
        } else {
            ResourceUtils.getContext().packageManager.getInstallerPackageName(ResourceUtils.getContext().packageName);
        }

        // A null or empty installer name leaves the header out.
        if (!installSource.isNullOrEmpty()) {
            headers["X-Installer-Package-Name"] = installSource!!
        }

        // Resets header so that a failed package lookup leaves the version header out instead of
        // reusing the keyboard language still held in header.
        header = null
        try {
            var pInfo: PackageInfo? =
                ResourceUtils.getContext().packageManager.getPackageInfo(ResourceUtils.getContext().packageName, 0)
            // Uses longVersionCode on API 28 (P) and above and the int versionCode below it.
            // Either one falls back to unavailableErrorString when the package info is null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                header = pInfo?.longVersionCode?.toString() ?: unavailableErrorString
            } else {
                header = pInfo?.versionCode?.toString() ?: unavailableErrorString
            }
        } catch (e: PackageManager.NameNotFoundException) {
            AnalyticsTracker.instance.logException(e, true)
        }
        header?.let {
            headers["X-App-Version-Code"] = it
        }

        return headers
    }
}
