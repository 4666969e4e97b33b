package com.application.zomato.network

/**
 * The app's stored network settings: the API base URL, the network version the app runs at and
 * the staging server chosen on debug builds.
 */
interface NetworkPreferences {

    val appVersion: Int

    fun getBaseUrl(): String?

    fun setAccessUUID(accessUUID: String?)

    /**
     * Called when a different network version is asked for, so the stored settings follow it.
     */
    fun onNetworkVersionChanged()

    fun getStagingServer(): String?

    fun setStagingServer(server: String)

    /**
     * Marks that the server changed, so the next start picks up the new base URL.
     */
    fun setServerChanged(changed: Boolean)
}
