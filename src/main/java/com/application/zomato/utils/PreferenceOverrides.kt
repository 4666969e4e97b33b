/*
 * Applies a string override to one of two network preference keys and returns true only when it
 * caused a change.
 */
package com.application.zomato.utils

import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.NetworkPreferences

object PreferenceOverrides {
    /**
     * Keys handled by applyOverride; any other key returns false.
     */
    val overridableKeys = arrayListOf("network_version", "staging_server")

    fun applyOverride(
        prefs: NetworkPreferences,
        key: String,
        value: String,
    ): Boolean {
        when (key) {
            "network_version" -> {
                try {
                    val appVersion = value.toInt()
                    // A differing version only triggers onNetworkVersionChanged. A non-numeric
                    // value is logged and the method returns false.
                    if (prefs.appVersion != appVersion) {
                        prefs.onNetworkVersionChanged()
                        return true
                    }
                } catch (e: NumberFormatException) {
                    ExceptionLogger.log(e)
                }
            }
            "staging_server" -> {
                // A new server value is stored, marked as changed, and reported as true.
                if (prefs.getStagingServer() != value) {
                    prefs.setStagingServer(value)
                    prefs.setServerChanged(true)
                    return true
                }
            }
        }
        return false
    }
}
