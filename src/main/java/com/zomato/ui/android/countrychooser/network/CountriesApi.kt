/*
 * Retrofit endpoints for fetching the countries list, either with query parameters or from a
 * complete URL. The companion builds countriesUrl once, on first companion access, from the URL
 * NetworkConfigHolder returns for the tag "Zomato", so that config must be ready before then.
 */
package com.zomato.ui.android.countrychooser.network

import com.zomato.commons.network.NetworkConfigHolder
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface CountriesApi {

    @GET
    fun getCountries(@Url url: String?, @QueryMap params: Map<String, String>?): Call<CountriesResponse>?

    @GET
    fun getCountriesByUrl(@Url url: String?): Call<CountriesResponse>?

    companion object {

        private fun initCountriesUrl(): String {
            return NetworkConfigHolder.getUrlForTag("Zomato") + "gw/countries"
        }

        @JvmField
        val countriesUrl = initCountriesUrl()

        @JvmField
        val countryUrlFormat = countriesUrl + "/%d"
    }

}
