/*
 * Declares Retrofit calls that fetch the search alias configuration as AliasConfigAPIData. One
 * call takes a full URL at call time. The other uses a path resolved against the Retrofit base
 * URL.
 */
package com.library.zomato.ordering.offlineSearchManager.alias

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.offlineSearchManager.alias.data.AliasConfigAPIData
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AliasConfigApi {

    @GET
    fun fetchAliasConfig(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Call<AliasConfigAPIData>

    @GET("menu/search_config")
    fun fetchSearchConfig(@QueryMap params: Map<String, String>): Call<AliasConfigAPIData>

    companion object {
        // Built once when the companion object loads, from the API host plus the gateway
        // search-config path, and exposed to Java as a static field.
        @JvmField
        val SEARCH_CONFIG_URL: String = CommonsKitHelper.getApiHost() + "gw/menu/search_config"
    }
}
