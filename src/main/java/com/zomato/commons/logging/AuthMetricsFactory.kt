/*
 * Builds an AuthMetrics builder that snapshots the device and the stored auth state at the moment
 * of the call. It reads the OS level and device name from Build, flags from BasePreferencesManager
 * and TokenUtils, and the dynamic-renew setting from NetworkConfigHolder's communicator. The
 * builder is returned unbuilt, so callers can add fields before building.
 */
package com.zomato.commons.logging

import android.os.Build
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.NetworkConfigHolder
import com.zomato.commons.network.utils.TokenUtils

object AuthMetricsFactory {

    fun createAuthMetrics(): AuthMetrics.Builder {
        val builder = AuthMetrics.Builder()
        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.deviceName = Build.MANUFACTURER.plus(" ").plus(Build.MODEL)
        builder.isOauthFlowEnabled = BasePreferencesManager.getBoolean("oauth_enabled", false)
        val legacyToken = TokenUtils.hasLegacyAccessToken()
        builder.isUserLoggedIn = legacyToken
        val guest =
            BasePreferencesManager.getString("access_uuid", "")
        // A stored value that is null or empty counts as absent; the token preference checks below
        // follow the same rule.
        builder.isGuestUser = !guest.isNullOrEmpty()
        val v1Token = BasePreferencesManager.getString(
            "zomato_access_token", ""
        )
        builder.isWebTokenAvailable = !v1Token.isNullOrEmpty()
        builder.oauthRefreshTokenAvailable = !TokenUtils.isRefreshTokenMissing()
        val oauthToken = BasePreferencesManager.getString(
            "access_token", ""
        )
        // Verifying access token presence
        builder.oauthAccessTokenAvailable = !oauthToken.isNullOrEmpty()
        // False when no communicator is set, since the null safe call then yields null, which is
        // not equal to true.
        builder.isDynamicRenewToken = NetworkConfigHolder.communicator
            ?.isDynamicRenewTokenEnabled() == true
        builder.timestampNanos = System.nanoTime()
        // Empty or non-numeric text fails toLong, so the expiry is left null instead of the method
        // throwing.
        val expiryTime = try {
            BasePreferencesManager.getString(
                "token_expires_at", ""
            ).toLong()
        } catch (ignore: Throwable) {
            null
        }
        builder.accessTokenExpiryTime = expiryTime
        return builder
    }
}
