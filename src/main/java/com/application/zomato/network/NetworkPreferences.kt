package com.application.zomato.network

/**
 * The app's stored network settings: the API base URL, the network version the app runs at and
 * the staging server chosen on debug builds (all declared by the commons interface), plus the
 * access UUID the ordering flow hands over.
 */
interface NetworkPreferences : com.zomato.commons.network.NetworkPreferences {

    fun setAccessUUID(accessUUID: String?)
}
