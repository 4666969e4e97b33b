package com.zomato.ui.android.countrychooser.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The countries the app serves, for the country chooser.
 */
interface CountryChooserService {

    @GET("gw/countries")
    fun getCountries(@QueryMap query: Map<String, String>): Call<CountriesResponse>

    companion object {
        /** No extra query parameters. */
        @JvmField
        val DEFAULT_QUERY: Map<String, String> = emptyMap()
    }
}
