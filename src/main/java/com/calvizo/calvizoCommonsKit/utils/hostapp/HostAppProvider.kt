/*
 * Keeps mutable host app settings in a singleton. The host constants start null and their getters
 * return null until they are set.
 */
package com.calvizo.calvizoCommonsKit.utils.hostapp

import com.calvizo.calvizoCommonsKit.ui.snippets.searchBar.SearchConfigData
import com.calvizo.calvizoCommonsKit.utils.hostapp.constants.HostAppType
import com.calvizo.calvizoCommonsKit.utils.hostapp.models.HostAppConstants
import com.calvizo.calvizoCommonsKit.utils.hostapp.models.MerchantIdConstants

object HostAppProvider {
    var hostAppConstants: HostAppConstants? = null
    var merchantIdConstants: MerchantIdConstants = MerchantIdConstants(null,null)

    var searchConfig: SearchConfigData = SearchConfigData(null)

    /**
     * Prefers merchantId and uses the fallback only when it is null: (7, 42) gives 7, (null, 42)
     * gives 42.
     */
    fun getMerchantId(): Int? {
        val merchantId = merchantIdConstants.merchantId
        return if(merchantId == null) {
            merchantIdConstants.fallbackMerchantId
        } else {
            merchantId
        }
    }

    fun getHostAppType(): HostAppType? = hostAppConstants?.hostAppType

    fun getApiAppVersion(): Int? = hostAppConstants?.apiAppVersion
}
