package com.zomato.commons.common

import com.zomato.commons.network.NetworkConfig
import com.zomato.commons.network.NetworkHelper

/**
 * The session values that requests built outside retrofit carry.
 */
class AppSession private constructor() {

    /**
     * Takes the headers of the latest app-start response as the extra request headers.
     */
    fun update() {
        NetworkHelper.extraHeaders = HashMap(NetworkConfig.headers)
    }

    companion object {
        private val sharedInstance by lazy { AppSession() }

        @JvmStatic
        fun getInstance(): AppSession = sharedInstance
    }
}
