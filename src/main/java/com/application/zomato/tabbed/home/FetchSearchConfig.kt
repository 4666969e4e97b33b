/*
 * Builds an alias-config service and enqueues one asynchronous search-configuration request,
 * handing the OrderSDK instance to the callback that receives the result.
 */
package com.application.zomato.tabbed.home

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.common.AliasConfigCallback
import com.library.zomato.ordering.common.OrderSDK
import com.library.zomato.ordering.offlineSearchManager.alias.AliasConfigApi
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.commons.network.utils.NetworkUtils

internal fun fetchSearchConfig() {
    OrderSDK.getInstance().apply {
        val aliasConfigApi = CommonsKitHelper.createService(AliasConfigApi::class.java) as AliasConfigApi
        // The gateway endpoint is used only when both the stored preference and the remote config
        // flag are true; if either is false, including the preference's false default when unset,
        // fetchSearchConfig is called instead.
        val fetchAliasConfigURL =
            if (BasePreferencesManager.getBoolean("is_gw_search_config_api_enabled", false) &&
                FirebaseRemoteConfig.getInstance().getBoolean(
                    "enabled_gw_menu_search_config_api"
                )) {
                aliasConfigApi.fetchAliasConfig(
                    AliasConfigApi.SEARCH_CONFIG_URL, NetworkUtils.getRequestParams()
                )
            } else {
                aliasConfigApi.fetchSearchConfig(
                    NetworkUtils.getRequestParams()
                )
            }

        fetchAliasConfigURL.enqueue(AliasConfigCallback(this))
    }
}
