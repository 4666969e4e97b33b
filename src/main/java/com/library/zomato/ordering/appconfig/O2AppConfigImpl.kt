/*
 * Fetches app config through OrderApi, sending version entries plus the network type captured once
 * when the instance is built.
 */
package com.library.zomato.ordering.appconfig

import com.application.zomato.main.AppConfigListener
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.api.OrderApi
import com.library.zomato.ordering.common.OrderSDK
import com.zomato.commons.network.utils.NetworkUtils

class O2AppConfigImpl: AppConfigFetcher {
    @JvmField
    val orderApi = CommonsKitHelper.createService(OrderApi::class.java)
    @JvmField
    val requestHeaders: HashMap<String, String> = NetworkUtils.getVersionMap()
    /**
     * Runs after the field initialisers, so requestHeaders exists; it needs OrderSDK set up at
     * construction, and later network changes are not reflected.
     */
    init {
        val networkType = NetworkUtils.getNetworkState(OrderSDK.getInstance().applicationContext)
        requestHeaders["network_type"] = networkType
    }
    override fun fetchAppConfig(callback: AppConfigListener) {
        orderApi.getAppConfig(requestHeaders).enqueue(
            com.library.zomato.ordering.appconfig.AppConfigCallback(callback)
        )
    }
}
