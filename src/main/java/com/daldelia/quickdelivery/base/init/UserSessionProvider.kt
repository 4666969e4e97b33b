package com.daldelia.quickdelivery.base.init

/**
 * A facade to provide user session related data, such as access token.
 */
interface UserSessionProvider {

    /**
     * Get the user ID.
     *
     * @return User ID.
     */
    suspend fun getUserId(): String?

    /**
     * Get the access token.
     *
     * @return Access token.
     */
    suspend fun getAccessToken(): String?

    /**
     * Check if the user is logged in or not.
     *
     * @return True if the user is logged in.
     */
    fun isLoggedIn():Boolean?
}
