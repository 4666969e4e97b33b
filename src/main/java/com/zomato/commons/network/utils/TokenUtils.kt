/*
 * Decides auth token state from values stored through BasePreferencesManager. shouldRefreshToken
 * builds on hasLegacyAccessToken, so it returns false whenever the legacy token or uid is absent.
 */
package com.zomato.commons.network.utils

import com.zomato.commons.helpers.BasePreferencesManager

object TokenUtils {

    @JvmStatic
    fun isRefreshTokenMissing(): Boolean {
        // A missing key yields the "" default, so absent and empty values both count as missing.
        val refreshToken = BasePreferencesManager.getString("zomato_refresh_token", "")
        return refreshToken.isNullOrEmpty()
    }

    @JvmStatic
    fun hasLegacyAccessToken(): Boolean {
        val legacyToken = BasePreferencesManager.getString(
            "access_token", "")

        val uid =
            BasePreferencesManager.getInt(
                "uid", 0)

        // Both values must be present: a non-empty token with uid 0 still returns false.
        return legacyToken.isNotEmpty() && uid != 0
    }

    @JvmStatic
    fun shouldRefreshToken(): Boolean {
        if (hasLegacyAccessToken()) {
            val zomatoToken = BasePreferencesManager.getString(
                "zomato_access_token",
                ""
            )
            if (zomatoToken.isNotEmpty()) {
                val tokenUpdatedTime = BasePreferencesManager.getLong(
                    "token_last_updated_at",
                    0L
                )
                // A stored update time later than the current clock returns true at once, skipping
                // the expiry check below.
                if (tokenUpdatedTime > System.currentTimeMillis()) {
                    return true
                }
            }
            // token is set but it's time to update
            val token = BasePreferencesManager.getString(
                "zomato_access_token",
                ""
            )
            // Example: token_expires_at "1700" becomes 1,700,000 ms; with the clock at 1,000,000
            // ms the gap is 700,000, within 3,600,000, so true. An empty expiry gives false.
            if (token.isNotEmpty()) {
                // expiry is stored in seconds; refresh when it is at most one hour away
                return BasePreferencesManager.getString(
                    "token_expires_at",
                    ""
                ).isNotEmpty()
                    && (BasePreferencesManager.getString(
                    "token_expires_at",
                    ""
                ).toLong() * 1000 - System.currentTimeMillis()) <= 3_600_000L
            }
        }
        return false
    }
}
