/*
 * Supplies fixed, ordered lists of query matcher configs, one for plain queries and one for
 * multiword queries. Each call builds a fresh list with lowercased matcher names and the listed
 * numeric values.
 */
package com.library.zomato.ordering.menucart.filter

import com.library.zomato.ordering.offlineSearchManager.models.QueryMatcherNetworkConfigData
import java.util.Locale

object QueryMatcherConfigs {

    @JvmStatic
    fun getDefaultMatcherConfigs(): List<QueryMatcherNetworkConfigData> {
        // Names are lowercased with the root locale, so "I" lowercases to "i" whatever the
        // device locale is.
        return listOf(
            QueryMatcherNetworkConfigData("PREFIX_MATCHER".lowercase(Locale.ROOT), 1f, 0.0),
            QueryMatcherNetworkConfigData("PARTIAL_MATCHER".lowercase(Locale.ROOT), 0.8f, 0.0),
            QueryMatcherNetworkConfigData("COMPLETE_MATCHER".lowercase(Locale.ROOT), 1f, 0.0)
        )
    }

    /**
     * This list has the same shape as the default one. The partial matcher appears in both with
     * the same values, while the multiword and fuzzy matchers appear only here.
     */
    @JvmStatic
    fun getMultiwordMatcherConfigs(): List<QueryMatcherNetworkConfigData> {
        return listOf(
            QueryMatcherNetworkConfigData("MULTIWORD_MATCHER".lowercase(Locale.ROOT), 1f, 0.0),
            QueryMatcherNetworkConfigData("PARTIAL_MATCHER".lowercase(Locale.ROOT), 0.8f, 0.0),
            QueryMatcherNetworkConfigData("FUZZY_MATCHER".lowercase(Locale.ROOT), 0.6f, 0.0)
        )
    }
}
