/*
 * Retrofit service for the search screens, with its endpoint URLs built in the companion. Every
 * method takes the full URL through @Url, so the caller picks the endpoint for each request, and
 * an absolute URL there replaces the service's base URL. POST bodies are plain hash maps of
 * request params.
 */
package com.library.zomato.ordering.searchv14.network

import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.ordering.searchv14.data.AutoSuggestAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchBlankStateAPIResponse
import com.library.zomato.ordering.searchv14.data.SearchCatalogResponse
import com.zomato.android.zcommons.search.data.AutoCompleteAPIResponse
import com.zomato.android.zcommons.utils.ZCommonsApiService
import com.zomato.commons.network.NetworkFlag
import com.zomato.commons.network.NetworkOption
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface SearchApi : ZCommonsApiService {
    /**
     * Every URL here is concatenated once, when the companion is initialised, from the apiHost
     * value read at that moment, so a later change to CommonsKitHelper.apiHost does not reach
     * them. Only awardsPageDetailsPath is a relative path with a leading slash, and it is assigned
     * in the init block.
     */
    companion object Urls {
        // ------------------- BADGES / AWARDS  PAGE DETAILS ----------------------
        var awardsPageDetailsPath: String

        // ------------------ SEARCH ----------------------
        private val apiHost = CommonsKitHelper.apiHost
        /**
         * apiHost is used as a plain prefix and ends with a slash, so no path here starts with one.
         */
        private val searchUrl = apiHost + "gateway/search/"
        /**
         * The search endpoints share the searchUrl prefix and differ only in their last path
         * segments.
         */
        val suggestionsUrl = searchUrl + "v1/get_suggestions"
        val autocompleteUrl = searchUrl + "v1/get_autocomplete"
        val blankStateUrl = searchUrl + "v1/get_blank_state"
        val searchResultsUrl = searchUrl + "v1/get_search_results"
        val searchResultsV2Url = searchUrl + "v1/get_search_results_v2"
        val tiffinsUrl = searchUrl + "v1/get_tiffins"
        val healthyDishesUrl = searchUrl + "v1/get_healthy_dishes"
        val healthyDishesV2Url = searchUrl + "v1/get_healthy_dishes_v2"
        val itemsUrl = searchUrl + "v1/get_items"
        val itemsV2Url = searchUrl + "v1/get_items_v2"
        /**
         * These endpoints sit directly under apiHost rather than under searchUrl.
         */
        val badgesPageDetailsUrl = apiHost + "gw/gamification/badges/page-details"
        // go out
        val goOutEventsSearchUrl = apiHost + "gw/goout/events/search"
        val zomatoMoneyTabUrl = apiHost + "gw/payments/zomato_money_tab"
        val cataloguesUrl = searchUrl + "v1/get_catalogues"

        // -----------------------------------------


        init {
            // ---------------------  BADGES / AWARDS PAGE DETAILS -----------------

            awardsPageDetailsPath = "/gw/gamification/awards/page-details"

            // -----------------------------------------

        }
    }

    @POST
    fun fetchAutoSuggest(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<AutoSuggestAPIResponse>

    @POST
    fun fetchAutoComplete(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<AutoCompleteAPIResponse>

    @POST
    fun fetchBlankState(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<SearchBlankStateAPIResponse>

    @NetworkFlag
    @NetworkOption
    @POST
    fun searchWithDeviceSpecs(
        @Url url: String, @Body postBody: HashMap<String, Any?>,
        @Header("is-ar-capable") isArCapable: String,
        @Header("device-specs") deviceSpec: String?
    ): Call<SearchAPIResponse>

    @POST
    fun fetchSearchCatalog(@Url url: String, @Body postBody: HashMap<String, Any?>): Call<SearchCatalogResponse>

    /**
     * GET counterpart of searchWithDeviceSpecs, with the same headers and no request body.
     */
    @GET
    @NetworkFlag
    @NetworkOption
    fun searchWithHeaders(@Url url: String, @Header("is-ar-capable") isArCapable: String,@Header("device-specs") deviceSpec: String?): Call<SearchAPIResponse>

    /**
     * Because this is a suspend function returning Response, an HTTP error status comes back as an
     * unsuccessful Response, while a network failure is thrown. Each headerMap entry becomes a
     * request header.
     */
    @POST
    suspend fun searchSuspend(@Url url: String, @HeaderMap headerMap: Map<String,String>): Response<SearchAPIResponse>
}
