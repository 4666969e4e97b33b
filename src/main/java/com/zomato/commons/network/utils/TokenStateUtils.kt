package com.zomato.commons.network.utils

/**
 * The stored auth token state, for tracking.
 */
object TokenStateUtils {

    /**
     * Whether a legacy token is held, whether the refresh token is missing, and whether a refresh
     * is due.
     */
    @JvmStatic
    fun getTokenState(): Map<String, Boolean> = linkedMapOf(
        "has_legacy_access_token" to TokenUtils.hasLegacyAccessToken(),
        "refresh_token_missing" to TokenUtils.isRefreshTokenMissing(),
        "should_refresh_token" to TokenUtils.shouldRefreshToken()
    )
}
